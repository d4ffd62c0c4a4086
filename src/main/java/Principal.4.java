import java.awt.event.ActionListener;
import javax.swing.JFrame;

public class Principal extends JFrame implements ActionListener
{
        String Rep;

        boolean Evaluation = false;
        float ErrCrochet;
        boolean Crochet;
        boolean EnsDef;
        int ErreurQuestion;
        boolean ExoInequation=false;
        public double borne1, borne2;
        public int NbInter;
        public Intervalle[] Inter = new Intervalle[8];
        public Intervalle[] InterS = new Intervalle[8];
        public boolean Inegalite1, Inegalite2;
        public double Extremite;
        int NbInterS;

        PanneauCourbe MaCourbe;
        DialogueInequation MesInequations;
        EnsembleDef MesDef;

        /**
         * Compares the student's parsed intervals InterS against the expected solution Inter,
         * shows one diagnostic through Error, and returns true only when every expected piece is
         * matched and no extra piece was given. The scan stops at the first student piece that
         * matches nothing, so later reporting uses InterS[i-1] for that piece.
         */
        public boolean ChercheErreurs()
        {
                boolean PasErr, Bornes=false, Contenu=false;
                // Marks which expected pieces have been matched. Java starts every element as
                // false, and the array size 8 fits Inter and InterS.
                boolean InterOk[]=new boolean[8];
                int i=0;
                PasErr=true;
                while( PasErr && (i<NbInterS) )
                {
                        // A singleton only matches an expected singleton at the same point,
                        // compared with Egal to about 0.1.
                        if( InterS[i].Point() )
                        {
                                PasErr=false;
                                for(int j=0;j<NbInter;j++)
                                {
                                        if( Inter[j].Point() && Egal(Inter[j].X(), InterS[i].X()) )
                                        {
                                                PasErr=true;
                                                InterOk[j]=true;
                                        }
                                }
                        }
                        else
                        {
                                PasErr=false;
                                for(int j=0;j<NbInter;j++)
                                {
                                        if( !Inter[j].Point() )
                                        {
                                                if( Egal(Inter[j].X(), InterS[i].X()) && Egal(Inter[j].Y(), InterS[i].Y()) )
                                                {
                                                        // The bounds match but at least one bracket differs,
                                                        // so the piece counts as a bracket error and not a
                                                        // miss. Assigning NbInter to j ends the inner loop.
                                                        if( ( Inter[j].OuvertaG()^InterS[i].OuvertaG() ) | ( Inter[j].OuvertaD()^InterS[i].OuvertaD() ) )
                                                        {
                                                                Bornes=true;
                                                                j=NbInter;
                                                        }
                                                        else
                                                        {
                                                                PasErr=true;
                                                                InterOk[j]=true;
                                                                j=NbInter;
                                                        }
                                                }
                                                else if( (Inter[j].X()<=InterS[i].X()) && (Inter[j].Y()>=InterS[i].Y()) )
                                                {
                                                        Contenu=true;
                                                        j=NbInter;
                                                }
                                        }

                                }
                        }


                        i++;
                }
                if( PasErr )
                {
                        // All student pieces matched, so check that every expected piece was also
                        // covered. Otherwise the answer is missing something.
                        for (int j=0;j<NbInter;j++)
                                PasErr = PasErr && InterOk[j];
                        if( !( PasErr ) )
                                Error("C'est bien, mais il en manque.");
                        else
                                if( NbInterS>NbInter )
                                        Error("Vous en faîtes un peu trop !");
                }
                else
                {
                        if( Bornes )
                        {
                                // While scoring an inequality exercise, the bracket message is
                                // withheld when NbInter - ErreurQuestion - ErrCrochet falls below
                                // 0.6. Each bracket error adds 0.5 to ErrCrochet. For example,
                                // with NbInter = 1 and no question errors, the second bracket
                                // error brings the value to 0 and silences the message.
                                if( !ExoInequation || !Evaluation || !(NbInter-ErreurQuestion-ErrCrochet<0.6f) )
                                        Error("Corrigez les crochets de l'intervalle \""+Ecrire(InterS[i-1])+"\"");
                                ErrCrochet = ErrCrochet+0.5f;
                                Crochet = true;
                        }
                        if( Contenu )
                        {
                                String Ph="la solution.";
                                if( EnsDef )
                                        Ph="l'ensemble de défintion.";
                                Error("L'intervalle \""+Ecrire(InterS[i-1])+"\""+" est contenu dans "+Ph) ;
                        }
                        if( !Bornes && !Contenu && EnsDef )
                                Error("Ce n'est pas l'ensemble de définition\nde la fonction f.");

                        // The piece is neither a bracket error nor contained in an expected piece,
                        // so find a concrete reason it is wrong. First check whether f is
                        // undefined at either end, testing the right end Y first and then the left
                        // end X.
                        if( !Bornes && !Contenu && !EnsDef )
                        {
                                String Ph="";
                                boolean plouf=false;
                                double cx=InterS[i-1].Y();
                                int it;
                                for( it=0;it<2;it++ )
                                {
                                        if( !MaCourbe.DomaineDef(cx) )
                                        {
                                                // For a singleton X equals Y, so the same value is
                                                // not reported twice.
                                                if( plouf && (cx != InterS[i-1].Y()) )
                                                        Ph+=" ni en "+cx;
                                                else
                                                        Ph="La fonction f n'est pas définie en "+cx;
                                                plouf=true;
                                        }
                                        cx=InterS[i-1].X();
                                }
                                if( plouf )
                                        Error(Ph);
                                else
                                {
                                        if( InterS[i-1].Point() )
                                        {
                                                plouf=false;
                                                // The point gives f strictly between borne1 and
                                                // borne2, so it lies inside an open part of the
                                                // solution and is not an isolated point.
                                                if( ArrondirFonction(InterS[i-1].X())<borne2 && borne1<ArrondirFonction(InterS[i-1].X() )  )
                                                        plouf=true;
                                                else
                                                {
                                                        // f equals a bound to within 1e-4 while that side's
                                                        // inequality flag is false, which also places the
                                                        // point inside the solution set.
                                                        if( Egal4(MaCourbe.Fonction(InterS[i-1].X()), borne2) && !Inegalite2 )
                                                                plouf=true;
                                                        if( Egal4(MaCourbe.Fonction(InterS[i-1].X()), borne1) && !Inegalite1 )
                                                                plouf=true;
                                                }

                                                if( plouf )
                                                        Error(InterS[i-1].X()+" appartient à un intervalle contenu dans l'ensemble des solutions.\n\nAutrement dit,\nL'ensemble des solutions contient "+'"'+Ecrire(InterS[i-1])+'"'+" et beaucoup de ses proches voisins !");
                                                else
                                                {
                                                        if( ArrondirFonction(InterS[i-1].X())>borne2 )
                                                        {
                                                                Error(borne2+" < f("+Arrondir(InterS[i-1].X())+") = "+Arrondir3(MaCourbe.Fonction(InterS[i-1].X())));
                                                        }
                                                        if( Egal4(MaCourbe.Fonction(InterS[i-1].X()), borne2) )
                                                        {
                                                                Error("f("+Arrondir(InterS[i-1].X())+") = "+borne2);
                                                        }
                                                        if( ArrondirFonction(InterS[i-1].X())<borne1 )
                                                        {
                                                                Error("f("+Arrondir(InterS[i-1].X())+") = "+Arrondir3(MaCourbe.Fonction(InterS[i-1].X()))+" < "+borne1);
                                                        }
                                                        if( Egal4(MaCourbe.Fonction(InterS[i-1].X()), borne1) )
                                                        {
                                                                Error("f("+Arrondir(InterS[i-1].X())+") = "+borne1);
                                                        }
                                                }
                                        }
                                        else
                                        {
                                                double y;
                                                cx=InterS[i-1].X();
                                                plouf=true;
                                                boolean Find=false;

                                                // Samples f from the left end to the right end in
                                                // steps of 0.1, clamped so that the last sample is
                                                // exactly Y, and stops at the first value outside
                                                // [borne1, borne2]. For example, the interval
                                                // [0;0.25] is sampled at 0, 0.1, 0.2 and 0.25.
                                                while( plouf )
                                                {
                                                        y = ArrondirFonction(cx);
                                                        if( y>borne2 )
                                                        {
                                                                Ph=borne2+" < f("+Arrondir(cx)+") = "+y;
                                                                plouf=false;
                                                                Find=true;
                                                        }
                                                        if( y<borne1 )
                                                        {
                                                                Ph="f("+Arrondir(cx)+") = "+y+" < "+borne1;
                                                                plouf=false;
                                                                Find=true;
                                                        }
                                                        if( cx < InterS[i-1].Y() )
                                                                cx=Math.min(cx+0.1,InterS[i-1].Y());
                                                        else
                                                                plouf = false;
                                                }
                                                if( Find )
                                                {
                                                        Error('"'+Ecrire(InterS[i-1])+'"'+" est faux.\nPar exemple :\n   "+Ph );
                                                }
                                                else
                                                {
                                                        // No sampled value violates the bounds, so check
                                                        // whether the student merged two adjacent expected
                                                        // intervals that leave out one shared excluded
                                                        // point. That applies when Inter[v] is open on the
                                                        // right, Inter[v+1] is open on the left, and they
                                                        // meet at Inter[v].Y().
                                                        boolean singulier=false;
                                                        int v=0;
                                                        while( v<NbInter-1 )
                                                        {
                                                                if( !Inter[v].point && Inter[v].OuvertaD() && Inter[v+1].OuvertaG() &&
                                                                                Egal(Inter[v].Y(), Inter[v+1].X()) && Egal(InterS[i-1].X(), Inter[v].X()) &&
                                                                                Egal(InterS[i-1].Y(), Inter[v+1].Y()) )
                                                                {
                                                                        String Phr="f("+Arrondir(Inter[v].Y())+") = "+Arrondir3(MaCourbe.Fonction(Inter[v].Y()));
                                                                        // The outer brackets agree with the expected pair,
                                                                        // so the only fault is the extra middle point.
                                                                        if( InterS[i-1].OuvertaG() == Inter[v].OuvertaG() && InterS[i-1].OuvertaD() == Inter[v+1].OuvertaD() )
                                                                        {
                                                                                singulier=true;
                                                                                Error(""+'"'+Ecrire(InterS[i-1])+'"'+" a juste un nombre en trop !\n"+Phr+"\n\ndonc\nIl faut le découper en deux intervalles ne contenant pas "+Arrondir(Inter[v].Y()) );
                                                                        }
                                                                        else
                                                                        {
                                                                                singulier=true;
                                                                                String Phr2="";
                                                                                if( InterS[i-1].OuvertaG() != Inter[v].OuvertaG() )
                                                                                        Phr2 ="a son crochet gauche de faux.";
                                                                                if( InterS[i-1].OuvertaD() != Inter[v+1].OuvertaD() )
                                                                                        Phr2 ="a son crochet droit de faux.";
                                                                                // When both brackets are wrong, this overrides the
                                                                                // single-side messages set above.
                                                                                if( InterS[i-1].OuvertaG() != Inter[v].OuvertaG() && InterS[i-1].OuvertaD() != Inter[v+1].OuvertaD() )
                                                                                        Phr2 ="a ses deux crochets de faux.";

                                                                                Error("L'intervalle \""+Ecrire(InterS[i-1])+'"'+" "+Phr2+"\n\net en plus, "+
                                                                                                Phr+" donc\nIl faut le découper en deux intervalles ne contenant pas "+Arrondir(Inter[v].Y()) );
                                                                        }
                                                                        // Ends the search after the first matching pair.
                                                                        v=NbInter;
                                                                }
                                                                else
                                                                        v++;
                                                        }
                                                        if( !singulier )
                                                                Error(""+'"'+Ecrire(InterS[i-1])+'"'+" est faux." );
                                                }
                                        }
                                }
                        }
                }
                return PasErr;
        }

        /**
         * Compares values after Arrondir, with a tolerance just under 0.1. EgaliteLarge uses 0.11
         * instead, and Egalite skips the rounding.
         */
        public boolean Egal(double a, double b)
        {
                boolean Eg = Math.abs(Arrondir(a)-Arrondir(b))<0.09;
                return Eg;
        }

        public boolean EgaliteLarge(double a, double b)
        {
                if( Math.abs(Arrondir(a)-Arrondir(b))<0.11 )
                        return true;
                return false;
        }

        public boolean Egalite(double a, double b)
        {
                if( Math.abs(a-b)<0.09 )
                        return true;
                return false;
        }

        /**
         * A tight tolerance for function values compared with the bounds of the inequality.
         */
        public boolean Egal4(double a, double b)
        {
                boolean Eg = Math.abs(a-b)<0.0001;
                return Eg;
        }

        /**
         * Writes an interval in French notation. An open end faces outward, so ]a , b[ is open on
         * both sides. A singleton is written {x}.
         */
        public String Ecrire(Intervalle I)
        {
                String Ph="";
                if( I.Point() )
                {
                        Ph=Ph+"{";
                        Ph=Ph+Double.toString( I.X() );
                        Ph=Ph+"}";
                }
                else
                {
                        if( I.OuvertaG() )
                                Ph=Ph+"]";
                        else
                                Ph=Ph+"[";
                        Ph=Ph+Double.toString( I.X() );
                        Ph=Ph+" , ";
                        Ph=Ph+Double.toString( I.Y() );
                        if( I.OuvertaD() )
                                Ph=Ph+"[";
                        else
                                Ph=Ph+"]";
                }
                return Ph;

        }

        // Reports neighbouring intervals/singletons that should have been written as one interval
        public boolean VerifieCoherence()
        {
                boolean Continue=true;
                String w;

                // Looks only at neighbours, so InterS must already be sorted by left end (see
                // OrdonnerIntervalles). Every adjacent pair that could be joined is reported, and
                // the method returns false if any was found.
                for(int i=0;i<NbInterS-1;i++)
                {
                        if( InterS[i].Point() )
                        {
                                if( ! InterS[i+1].Point() )
                                {
                                        // The exact == test is meant: a singleton equal to the
                                        // next interval's left end is absorbed by closing that
                                        // left end. The student's InterS is changed in place
                                        // before the message is built.
                                        if( InterS[i].X() == InterS[i+1].X() )
                                        {
                                                Continue=false;
                                                w = Ecrire(InterS[i+1]);
                                                InterS[i+1].X(false);
                                                MsgErr2(Ecrire(InterS[i])+"⋃"+w+" = "+Ecrire(InterS[i+1]));
                                        }
                                }
                        }
                        else
                        {

                                if( InterS[i+1].Point() )
                                {
                                        // Closes the right end of the interval so that the message
                                        // shows the union with the following singleton.
                                        if( InterS[i].Y() == InterS[i+1].X() )
                                        {
                                                Continue=false;
                                                w=Ecrire(InterS[i]);
                                                InterS[i].Y(false);
                                                MsgErr2(w+"⋃"+Ecrire(InterS[i+1])+" = "+Ecrire(InterS[i]));
                                        }
                                }
                                else
                                {
                                        // Intervals that touch can be joined unless both sides are
                                        // open at the shared point. Here the union is only
                                        // displayed, and InterS is left unchanged.
                                        if( InterS[i].Y() == InterS[i+1].X() )
                                                if( !InterS[i].OuvertaD() | !InterS[i+1].OuvertaG() )
                                                {
                                                        Intervalle I=new Intervalle(InterS[i].X(), InterS[i+1].Y());
                                                        I.OuvertG=InterS[i].OuvertaG();
                                                        I.OuvertD=InterS[i+1].OuvertaD();
                                                        MsgErr2(Ecrire(InterS[i])+"⋃"+Ecrire(InterS[i+1])+" = "+Ecrire(I));
                                                        Continue=false;
                                                }
                                }
                        }
                }
                return Continue;
        }

        /**
         * A selection sort by left end, in place over the first NbInterS entries. Echanger swaps
         * field values, not references.
         */
        public void OrdonnerIntervalles()
        {
                int Min;
                for( int i = 0; i < NbInterS-1; i++ )
                {
                        Min = i;
                        for( int j = i+1; j < NbInterS; j++ )
                        {
                                if( InterS[Min].X() > InterS[j].X() )
                                        Min = j;
                        }
                        if( Min != i )
                        {
                                Echanger(i, Min);
                        }
                }
        }

        /**
         * Swaps the contents of two Intervalle objects field by field, so the array keeps the same
         * objects.
         */
        public void Echanger(int i,int j)
        {
                double g=InterS[i].g;
                double d=InterS[i].d;
                boolean OuvertG=InterS[i].OuvertG;
                boolean OuvertD=InterS[i].OuvertD;
                boolean point=InterS[i].point;

                InterS[i].g=InterS[j].g;
                InterS[i].d=InterS[j].d;
                InterS[i].OuvertG=InterS[j].OuvertG;
                InterS[i].OuvertD=InterS[j].OuvertD;
                InterS[i].point=InterS[j].point;

                InterS[j].g=g;
                InterS[j].d=d;
                InterS[j].OuvertG=OuvertG;
                InterS[j].OuvertD=OuvertD;
                InterS[j].point=point;
        }

        /**
         * Normalises and checks the raw answer Rep, warning on the first problem of each kind and
         * returning false if the answer cannot be parsed. The comment after the signature shows
         * the expected input form. Side effect: Rep is rewritten with ',' turned into ';' and 'u'
         * into 'U', and that form is written back to the text field.
         */
        public boolean Lave()                                                   //[2;3] U {11} U {-3}
        {
                int i;
                char[] carac = {'-','0', '1', '2', '3', '4', '5', '6', '7', '8', '9','.',';','U','[',']','{','}'};
                boolean Continue=true, cont, k=true;

                Rep=Rep.replaceAll(",", ";");
                Rep=Rep.replaceAll("u", "U");

                // The echo to the text field happens before spaces are removed, so the student
                // still sees their spacing.
                if( EnsDef )
                        MesDef.Reponse.setText(Rep);
                else
                        MesInequations.Reponse.setText(Rep);
                Rep=Rep.replaceAll(" ", "");


                // An empty answer fails without any warning at this point. The carac table holds
                // the only characters allowed.
                if( Rep.length()>0 )
                {
                        for( i=0;i<Rep.length();i++ )
                        {
                                k=true;
                                for(int j=0;j<18;j++)
                                {
                                        if( Rep.charAt(i) == carac[j] )
                                                k=false;
                                }
                                if( k )
                                {
                                        char err;
                                        err=Rep.charAt(i);
                                        // Setting i to the length stops the scan after the first
                                        // character that is not allowed.
                                        i = Rep.length();
                                        Continue=false;
                                        Avertissement( "Vous ne pouvez pas utiliser le symbole "+'"'+err+'"'+"." );
                                }
                        }
                }
                else
                        Continue=false;

                // An answer that starts with a digit is treated as a singleton written without
                // braces. A leading '-' passes this test.
                if( Rep.length()==0 || ((Rep.charAt(0)>'9')||(Rep.charAt(0)<'0')) )
                {
                        for( i=0;i<Rep.length();i++ )
                        {
                                if( (Rep.charAt(i) == '[') | (Rep.charAt(i) == ']') )
                                {
                                        String Phrase;
                                        int nbVirg=0;
                                        Phrase="";
                                        cont=true;
                                        // Collects the text from one bracket up to the next
                                        // bracket and counts the ';' separators. A valid interval
                                        // has exactly one separator and ends with a bracket.
                                        while( cont )
                                        {
                                                Phrase=Phrase+Rep.charAt(i);

                                                i++;
                                                if(i<Rep.length())
                                                {
                                                        cont=(Rep.charAt(i)!='[')&&(Rep.charAt(i)!=']');
                                                        if( Rep.charAt(i) == ';' )
                                                                nbVirg++;
                                                }
                                                else
                                                        cont=false;
                                        }
                                        if( i<Rep.length() )
                                        {
                                                Phrase=Phrase+Rep.charAt(i);
                                                if( nbVirg>1 )
                                                {
                                                        Continue=false;
                                                        Avertissement("Il y a "+(nbVirg+1)+" extrémités dans l'intervalle "+Phrase+
                                                                        ".\nUtilisez le point du pavé numérique pour saisir les virgules des nombres décimaux."+
                                                                        "\nLa virgule et le point virgule sont réservés pour séparer les extrémités des intervalles.");
                                                }
                                                if( nbVirg==0 )
                                                {
                                                        Continue=false;
                                                        Avertissement("Il n'y a pas deux nombres dans l'intervalle "+Phrase+
                                                                        "\n\nSi vous voulez écrire un nombre isolé (singleton),\nil faut l'écrire entre accolades.");
                                                }
                                                // A ';' just before the closing bracket means the
                                                // right end is missing.
                                                if( (nbVirg==1) && (Rep.charAt(i-1)==';') )
                                                {
                                                        Continue=false;
                                                        Avertissement("Il manque au moins une extrémité à l'intervalle "+Phrase+" !");
                                                }
                                        }
                                        else
                                        {
                                                Continue=false;
                                                Avertissement("Il manque un crochet à l'intervalle "+ Phrase+" .");
                                        }
                                }
                        }
                }
                else
                {
                        Continue=false;
                        Avertissement("Les singletons (nombres isolés) s'écrivent entre accolades.");
                }

                // Brace checks run only if everything so far passed. A '}' seen before any '{'
                // means an opening brace is missing.
                if( Continue )
                {
                        for( i=0;i<Rep.length();i++ )
                        {
                                if (Rep.charAt(i) == '}')
                                {
                                        Continue=false;
                                        Avertissement("Il manque "+'"'+"{"+'"'+".");
                                        i = Rep.length();
                                }
                                else if (Rep.charAt(i) == '{')
                                {
                                        String Phrase;
                                        int nbVirg=0;
                                        Phrase="";
                                        cont=true;
                                        // This loop body runs exactly once, for j = -1. A minus
                                        // sign right after '{' is skipped here so that the number
                                        // scan below starts on it.
                                        for(int j=-1;j<0;j++)
                                        {
                                                if( (i<Rep.length()-1) && (Rep.charAt(i+1) == '-') )
                                                {
                                                        Phrase=Phrase+"{";
                                                        i++;
                                                }
                                                while( cont )
                                                {
                                                        Phrase=Phrase+Rep.charAt(i);

                                                        i++;
                                                        if(i<Rep.length())
                                                        {
                                                                // Accepts digits and '.', counting the dots. More
                                                                // than one dot, or anything other than '}' after the
                                                                // number, is an error.
                                                                cont=(Rep.charAt(i)<='9')&&(Rep.charAt(i)>='0');
                                                                if( Rep.charAt(i) == '.' )
                                                                {
                                                                        cont=true;
                                                                        nbVirg++;
                                                                }
                                                        }
                                                        else
                                                                cont=false;
                                                }
                                                if( i<Rep.length() )
                                                {
                                                        if( ((Rep.charAt(i)!='}')) | (nbVirg>1) )
                                                        {
                                                                Continue=false;
                                                                Error("Il y a une erreur dans "+Phrase+" .");
                                                                i = Rep.length();
                                                        }
                                                }
                                                else
                                                {
                                                        Continue=false;
                                                        Avertissement("Il manque une accolade dans "+ Phrase+" .");
                                                        i = Rep.length();
                                                }
                                        }
                                }
                        }

                }
                return Continue;
        }

        /**
         * Parses the checked Rep into InterS by consuming characters from the front through Retire
         * and RecupereNb. RecupereNb is expected to leave the value in Extremite. Parsing stops at
         * the first structural error. NbInterS is reset here, and InterS holds at most 8 entries.
         */
        public boolean ConvertirString()
        {
                boolean PasErr=true;
                NbInterS=0;
                double Ext;
                while( (Rep.length()>0) && PasErr )
                {
                        switch( Rep.charAt(0) )
                        {
                                case 'U':
                                        Retire();
                                        // A 'U' must be followed by the start of another piece.
                                        // Rep.charAt(0) here assumes the answer does not end with
                                        // 'U'.
                                        if( (Rep.charAt(0)!= '[') && (Rep.charAt(0)!= ']') && (Rep.charAt(0)!= '{') )
                                                PasErr=false;
                                        break;
                                case '{':
                                        Retire();
                                        if( RecupereNb() )
                                        {
                                                if( Rep.charAt(0) == '}' )
                                                {
                                                        Retire();
                                                        InterS[NbInterS]=new Intervalle(Extremite);
                                                        NbInterS++;
                                                }
                                                else
                                                        PasErr=false;
                                        }
                                        else
                                                PasErr=false;
                                        break;
                                // ']' at the start means the left end is open. The closing bracket
                                // decides the right side, where '[' means open.
                                case ']':
                                        Retire();
                                        if( RecupereNb() )
                                        {
                                                Ext=Extremite;
                                                if( Rep.charAt(0)== ';' )
                                                {
                                                        Retire();
                                                        if( RecupereNb() )
                                                        {
                                                                if( (Rep.charAt(0)== '[') || (Rep.charAt(0)== ']') )
                                                                {
                                                                        // Requires the left end to be strictly less than the
                                                                        // right end. A reversed or empty interval is
                                                                        // reported through MsgErr, and parsing stops.
                                                                        if( Ext < Extremite )
                                                                        {
                                                                                InterS[NbInterS]=new Intervalle(Ext,Extremite);
                                                                                InterS[NbInterS].X(true);
                                                                                if( Rep.charAt(0)== '[' )
                                                                                        InterS[NbInterS].Y(true);
                                                                                else
                                                                                        InterS[NbInterS].Y(false);
                                                                                Retire();
                                                                                NbInterS++;
                                                                        }
                                                                        else
                                                                        {
                                                                                PasErr=false;
                                                                                MsgErr(""+Double.toString(Ext)+"<"+Double.toString(Extremite));
                                                                        }

                                                                }
                                                                else
                                                                        PasErr=false;
                                                        }
                                                        else
                                                                PasErr=false;
                                                }
                                                else
                                                        PasErr=false;

                                        }
                                        else
                                                PasErr=false;
                                        break;
                                // '[' at the start means the left end is closed. Otherwise this
                                // mirrors the ']' case.
                                case '[':
                                        Retire();
                                        if( RecupereNb() )
                                        {
                                                Ext=Extremite;
                                                if( Rep.charAt(0)== ';' )
                                                {
                                                        Retire();
                                                        if( RecupereNb() )
                                                        {
                                                                if( (Rep.charAt(0)== '[') | (Rep.charAt(0)== ']') )
                                                                {
                                                                        if( Ext < Extremite )
                                                                        {
                                                                                InterS[NbInterS]=new Intervalle(Ext,Extremite);
                                                                                InterS[NbInterS].X(false);
                                                                                if( Rep.charAt(0)== '[' )
                                                                                        InterS[NbInterS].Y(true);
                                                                                else
                                                                                        InterS[NbInterS].Y(false);
                                                                                Retire();
                                                                                NbInterS++;
                                                                        }
                                                                        else
                                                                        {
                                                                                PasErr=false;
                                                                                MsgErr(""+Double.toString(Ext)+"<"+Double.toString(Extremite));
                                                                        }
                                                                }
                                                                else
                                                                        PasErr=false;
                                                        }
                                                        else
                                                                PasErr=false;
                                                }
                                                else
                                                        PasErr=false;

                                        }
                                        else
                                                PasErr=false;

                                        break;

                                default:
                                        PasErr=false;
                                        break;
                        }
                }

                return PasErr;
        }


}

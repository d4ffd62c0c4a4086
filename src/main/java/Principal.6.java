import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Principal extends JFrame implements ActionListener {
    static boolean IsThread=false;
    int Largeur,Hauteur,LargeurCourbe,HauteurCourbe;
    double xmin,xmax,ymin,ymax;
    int NbGraduationsAbscisses;

    double [][]Point=new double[20][2];
    int NbPoints;
    int Difficulte,Erreur,ErreurQuestion;

    String Rep;

    public boolean Preums=true;
    public int NbAnt=0;
    public double Ant;
    public double []xAnt=new double[8];
    public String Info;
    public boolean Exo_Ant,CorrectionAnt=false;
    boolean Evaluation=false;
    double note;
    int NbAntEval=0;
    boolean AvecAnt=false;
    int NbreQuestAnt,NbreQuestEqu,ErrAnt,ErrEqu;

    JPanel Affichage;
    BarreDiff Power;
    PanneauCourbe MaCourbe;
    DialogueAntecedents MesAntecedents;


    public boolean VoitonCourbe(){
        boolean rep=true;
        // Despite its name, this returns true only when every point lies on or beyond ymin or
        // ymax. Exo_Ant_Calculs3 redraws while it is true, so each accepted curve has at least one
        // point strictly inside the visible band.
        for (int i=0;i<NbPoints;i++) rep=rep&((Point[i][1]<=ymin)|(Point[i][1]>=ymax));
        return rep;
    }
    public boolean VoitonCourbeExtremite(){
        return (Point[0][1]<=ymin | Point[0][1]>=ymax | Point[   NbPoints-1 ][1]<=ymin | Point[   NbPoints-1 ][1]>=ymax);
    }


    public void Exo_Ant(){
        Affichage.removeAll();
        Difficulte=4;
        ErreurQuestion=0;
        CorrectionAnt=false;

        Power.Barre(Difficulte);Power.repaint();
        Exo_Ant_Calculs();
        Creation_Objets_Ant();
        MaCourbe.ChangeCourbe(xmin,xmax,ymin,ymax,Point,NbPoints);

        Triche();
        if (!Evaluation) {
            if (Exo_Ant) Presentation("PresentationAnt.html",580,240);
            else Presentation("PresentationEqu.html",580,240);
        }


         // In an evaluation the correction button becomes a skip button worth zero points for the
         // question.
         if (Evaluation) MesAntecedents.Correction.setText("Je passe la question et je perds les points");
         MesAntecedents.Correction.setVisible(true);

         // These listeners are attached to the new dialog made by Creation_Objets_Ant just above,
         // so a call to Exo_Ant must rebuild the objects first to avoid duplicate handlers.
         MesAntecedents.LesAnt.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                if (NbAnt !=0){
                    MesAntecedents.PasAnt.setVisible(false);
                    MesAntecedents.LesAnt.setEnabled(false);
                    MesAntecedents.Texte.setVisible(true);
                    for (int i=0;i<8;i++)   MesAntecedents.Reponse[i].setVisible(true);
                    MesAntecedents.Terminer.setVisible(true);
                }
                else {
                    MesAntecedents.LesAnt.setVisible(false);
                    MesAntecedents.PasAnt.setVisible(false);
                    MaCourbe.BarrePasAnt=true;
                    if (!Evaluation) Correction();
                    String Ph;
                    if (Exo_Ant) Ph=new StringBuffer("Le nombre ").append(Double.toString(Ant)).append(" n'a pas d'antécédent.").toString();
                    else Ph=new StringBuffer("L'équation f(x)=").append(Double.toString(Ant)).append(" n'a pas de solution.").toString();
                    Error(Ph);
                    Dialogue_Ant_Non_Visible();
                    if (Evaluation) ErreurQuestion=1;
                    Ant_Fin();
                    Erreur++;
                }
            }
        });
        MesAntecedents.Terminer.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                double []Rep=new double[8];

                int RienC=0;
                // Blank or unparsable boxes are cleared and set to 1024, a value outside any
                // plotted domain, so they never match an answer and are skipped by the messages
                // below.
                for (int i=0;i<8;i++){
                    try {   Rep[i]=new Double(MesAntecedents.Reponse[i].getText()).doubleValue();   }
                    catch (NumberFormatException ex){   MesAntecedents.Reponse[i].setText("");Rep[i]=1024;RienC++;}
                }

                // All eight boxes unparsable means nothing usable was typed; no error is counted
                // and the question stays open.
                if (RienC==8)   Avertissement("Je ne comprends pas.\nVous devez saisir des nombres.");
                else {
                    int BonnesRep=VerifieAnt(Rep);
                    if (BonnesRep<NbAnt){
                        ErreurQuestion+=NbAnt-BonnesRep;
                        // Initialisation phrase
                        if (BonnesRep==0)   Info="Tout est faux ! Indication: ";
                        else if (BonnesRep==1){
                            if (Exo_Ant)   Info="Vous avez trouvé un antécédent. Mais il en manque ";
                            else   Info="Vous avez trouvé une solution. Mais il en manque ";
                        }
                        else{
                            if (Exo_Ant)   Info=new StringBuffer("Vous avez trouvé ").append(Integer.toString(BonnesRep)).append(" antécédents. Mais il en manque ").toString();
                            else   Info=new StringBuffer("Vous avez trouvé ").append(Integer.toString(BonnesRep)).append(" solutions. Mais il en manque ").toString();
                        }
                        // The count of missing answers is shown only below difficulty 4. Exo_Ant
                        // sets difficulty to 4, so this hint is withheld at the start.
                        if ((Difficulte<4)&&(BonnesRep!=0)) Info=new StringBuffer(Info).append(Integer.toString(NbAnt-BonnesRep)).append(". Continuez").toString();
                        if (BonnesRep==0){
                            if (NbAnt==1)   {
                                if (Exo_Ant)   Info+="Il y a un antécédent.";
                                else   Info+="Il y a une solution.";
                            }
                            else {// NbAnt>1
                                Info=new StringBuffer(Info).append("Il y a ").append(Integer.toString(NbAnt)).toString();
                                if (Exo_Ant)   Info+=" antécédents.";
                                else Info+=" solutions.";
                            }
                        }
                        MesAntecedents.Texte.setText(Info);
                        if (!Evaluation) MesAntecedents.Correction.setVisible(true);
                        else {
                            // In an evaluation the question ends once errors reach its point
                            // value; before that the learner can try again.
                            if (ErreurQuestion>=NbAnt) Ant_Fin();
                        }
                    }
                    else{
                        Encouragement();
                        Dialogue_Ant_Non_Visible();
                        Ant_Fin();
                    }
                }
            }
        });
        MesAntecedents.PasAnt.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                if (NbAnt==0){
                    // Difficulty rises only up to 2 here, and only on a correct "no antecedent"
                    // answer.
                    if (Difficulte<=1) Difficulte++;
                    Congratulation("Vous avez raison.","Bonne réponse");
                    Ant_Fin();
                }
                else {
                    String Ph=new StringBuffer("Non, il y a ").append(Integer.toString(NbAnt)).toString();
                    if (Exo_Ant) Ph=new StringBuffer(Ph).append(" antécédent").toString();
                    else Ph=new StringBuffer(Ph).append(" solution").toString();
                    if (NbAnt>1)    Ph=new StringBuffer(Ph).append("s.").toString();
                    Error(Ph);
                    ErreurQuestion++;
                    // In practice mode wrong answers never end the question. In an evaluation it
                    // ends once errors reach NbAnt.
                    if ((!Evaluation)||ErreurQuestion<NbAnt) {
                        MesAntecedents.PasAnt.setVisible(false);
                        MesAntecedents.LesAnt.setEnabled(false);
                        MesAntecedents.Texte.setVisible(true);
                        for (int i=0;i<8;i++)   MesAntecedents.Reponse[i].setVisible(true);
                        MesAntecedents.Terminer.setVisible(true);
                    }
                    else Ant_Fin();
                }
            }
        });

        MesAntecedents.Correction.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                if (CorrectionAnt){
                    // Closing the correction is ignored while the static flag IsThread is set.
                    if (!Principal.IsThread){
                        MaCourbe.Correct_Ant=false;
                        MesAntecedents.LesAnt.setVisible(true);
                        MesAntecedents.PasAnt.setVisible(true);
                        MesAntecedents.Texte.setVisible(false);
                        Ant_Fin();
                    }
                }
                else {
                    if (Evaluation){
                        // Any value at least NbAnt marks the whole question as lost when the score
                        // is added in Ant_Fin.
                        ErreurQuestion=999;//Juste pour que ErreurQuestion>=NbAnt
                        Ant_Fin();
                    }
                    else {
                        Dialogue_Ant_Non_Visible();
                        MesAntecedents.Correction.setVisible(true);
                        MesAntecedents.LesAnt.setVisible(false);
                        MesAntecedents.PasAnt.setVisible(false);
                        MaCourbe.BarrePasAnt=false;
                        Correction();
                        CorrectionAnt=true;
                        String Ph;
                        switch(NbAnt){
                            case 0:
                                if (Exo_Ant)   Ph=new StringBuffer("Le nombre ").append(Double.toString(Ant)).append(" n'a pas d'antécédent.").toString();
                                else   Ph=new StringBuffer("L'équation f(x)=").append(Double.toString(Ant)).append(" n'a pas de solution.").toString();
                                break;
                            case 1:
                                if (Exo_Ant)   Ph=new StringBuffer("Le nombre ").append(Double.toString(Ant)).append(" n'a qu'un antécédent: ").append(Double.toString(xAnt[0])).toString();
                                else   Ph=new StringBuffer("L'équation f(x)=").append(Double.toString(Ant)).append(" n'a qu'une solution: ").append(Double.toString(xAnt[0])).toString();
                                break;
                            default:
                                if (Exo_Ant)   Ph="Le nombre ";
                                else   Ph="L'équation f(x)=";
                                Ph=new StringBuffer(Ph).append(Double.toString(Ant)).append(" a ").append(Integer.toString(NbAnt)).toString();
                                if (Exo_Ant) Ph=new StringBuffer(Ph).append(" antécédents: ").toString();
                                else Ph=new StringBuffer(Ph).append(" solutions: ").toString();
                                for (int i=0;i<NbAnt-1;i++) Ph=new StringBuffer(Ph).append(Double.toString(xAnt[i])).append("; ").toString();
                                Ph=new StringBuffer(Ph).append(Double.toString(xAnt[NbAnt-1])).toString();
                                break;
                        }
                        MesAntecedents.Texte.setVisible(true);
                        MesAntecedents.Texte.setText(Ph);
                    }
                }
            }
        });


        Affichage.repaint();
    }

    public void Ant_Fin(){
        MaCourbe.NbTriche=0;
        CorrectionAnt=false;
        MesAntecedents.Correction.setText("Correction");
        Power.Barre(Difficulte);Power.repaint();
        AvecAnt=false;
        Exo_Ant_text_A_jour();
        if (Evaluation){
            // This is done after the dialog updates and before scoring, so a question with no
            // antecedent is worth one point.
            if (NbAnt==0) NbAnt=1; // Une question sans antécédent compte pour un point
            if (Exo_Ant){
                // Errors are capped at NbAnt, so extra wrong tries cannot make a question count
                // below zero.
                ErrAnt+=Math.min(NbAnt,ErreurQuestion);
                NbreQuestAnt+=NbAnt;
            }
            else {
                ErrEqu+=Math.min(NbAnt,ErreurQuestion);
                NbreQuestEqu+=NbAnt;
            }
            // The mark gains only the correct part of the question's points and never loses any.
            if (NbAnt-ErreurQuestion>0)  note+=(NbAnt-ErreurQuestion);
            Eval();
        }
        else{
            Exo_Ant_Calculs();
            MaCourbe.ChangeCourbe(xmin,xmax,ymin,ymax,Point,NbPoints);
            Triche();
            if (Exo_Ant) MesAntecedents.Enonce.setText(new StringBuffer("Le nombre ").append(Ant).toString());
            else MesAntecedents.Enonce.setText(new StringBuffer("L'équation f(x)=").append(Ant).toString());
            MaCourbe.Correct_Ant=false;
            MaCourbe.BarrePasAnt=false;
            ErreurQuestion=0;
            Affichage.repaint();
        }
    }

    public void Dialogue_Ant_Non_Visible(){
        for (int i=0;i<8;i++){
            MesAntecedents.Reponse[i].setText("");
            MesAntecedents.Reponse[i].setVisible(false);
        }
        MesAntecedents.Terminer.setVisible(false);
        MesAntecedents.Texte.setVisible(false);
        MesAntecedents.LesAnt.setVisible(true);
        MesAntecedents.PasAnt.setVisible(true);
        MesAntecedents.PasAnt.setEnabled(true);
        MesAntecedents.LesAnt.setEnabled(true);
        MesAntecedents.Correction.setVisible(false);
        MaCourbe.ChangeCourbe(xmin,xmax,ymin,ymax,Point,NbPoints);
    }

    public void Creation_Objets_Ant (){
        // The curve takes the top half of the window, and the answer dialog sits below it, 60
        // pixels shorter.
        HauteurCourbe=Hauteur/2;
        LargeurCourbe=Largeur-30;
        // Affichage graphique de la courbe et des points de test
        MaCourbe=new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe);
        Affichage.add(MaCourbe);
        MesAntecedents=new DialogueAntecedents(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60,Ant);
        // Affichage graphique des saisies de réponses
        if (!Exo_Ant){
            MesAntecedents.Enonce.setText(new StringBuffer("L'équation f(x)=").append(Ant).toString());
            MesAntecedents.LesAnt.setText("a des solutions");
            MesAntecedents.PasAnt.setText("n'a pas de solution");
            Exo_Ant_text_A_jour();
        }
        Affichage.add(MesAntecedents);
    }

    public void Exo_Ant_text_A_jour(){
        if (Exo_Ant) MesAntecedents.Texte.setText("Saisissez tous les antécédents (un antécédent par case).");
        else MesAntecedents.Texte.setText("Saisissez toutes les solutions de l'équation (une solution par case).");
    }

    public void Exo_Ant_Calculs2(){
       GraduationHasard();
       NbPoints=Math.min(8+Difficulte,NbGraduationsAbscisses);
       // NbAnt is at most Difficulte and at most half the point count. The first question always
       // gets one antecedent; a question with none sets Preums again, so the next one is forced
       // back to one.
       NbAnt=Math.min((int)(Math.random()*(Difficulte+1)),NbPoints/2);
       if (Preums){
          Preums=false;
          NbAnt=1;
       }
       if (NbAnt==0) Preums = true;
       if (NbAnt>8) NbAnt = 8;
       // In an evaluation the required count NbAntEval overrides the random draw.
       if (AvecAnt) NbAnt=NbAntEval;
       if (NbAnt==0){
         // With no antecedent, Ant is placed within 2 of an edge. The band is narrowed by 3 while
         // Antecedent builds the curve, so the curve stays away from Ant, and the band is restored
         // afterwards.
         if (Math.random()>.5){// Valeur proche de ymin
           Ant=ymin+Math.random()*2;
           ymin+=3;
           Antecedent(ymin+6,2);
           ymin-=3;
         }
         else {// Valeur proche de ymax
           Ant=ymax-Math.random()*2;
           ymax-=3;
           Antecedent(ymax-6,2);
           ymax+=3;
         }
         Ant=Math.round(Ant*10)/10.;
       }
       else {
         Ant=Math.random()*(ymax-ymin)+ymin;
         // Ant is kept at least 1 inside the band before rounding to one decimal.
         if (Ant<ymin+1)  Ant+=1;
         if (Ant>ymax-1)  Ant-=1;
         Ant=Math.round(Ant*10)/10.;
         Antecedent(Ant,NbAnt);
       }
    }

    public void Exo_Ant_Calculs3(){
        Exo_Ant_Calculs2();
        while (VoitonCourbe()) Exo_Ant_Calculs2();
    }

    /** Recommence tant qu'un segment de la courbe est trop plat */
    public void Exo_Ant_Calculs(){
        boolean recomence=true;
        while (recomence){
          Exo_Ant_Calculs3();
          recomence=false;
          for (int i=1;i<NbPoints;i++)
            if (Math.abs((Point[i][1]-Point[i-1][1])/(Point[i][0]-Point[i-1][0]))<0.2) recomence= true;
        }
    }

    public void Triche(){
       // Triche fills MaCourbe's arrays for the first NbAnt entries, using rounded x values at
       // height Ant. NbTriche records how many entries are valid.
       for (int i=0;i<NbAnt;i++){
           MaCourbe.Triche[i][0]=(float)Arrondir(xAnt[i]);
           MaCourbe.Triche[i][1]=(float)Ant;
       }
       MaCourbe.NbTriche=NbAnt;
    }

    /** Vérification des saisies de réponses */
    public int VerifieAnt(double []Rep)    {
        boolean PasEcriture=true;
        int Vraie=0;

        // Eliminiation des saisies identiques
        for (int k=0;k<7;k++)
            for (int i=k+1;i<8;i++)
                if (Math.abs(Rep[k]-Rep[i])<=0.201) Rep[k]=1024;

        // Eliminiation des saisies hors domaine de définition
        boolean DansDef=true;
        // Only boxes 0 to 6 are checked against the domain; box 7 is still filtered later by the
        // comparison with xAnt.
        for (int k=0;k<7;k++)
            if ((Rep[k]<Point[0][0])|(Rep[k]>Point[NbPoints-1][0])) {
                if (Rep[k]!=1024) {
                    // DansDef limits the out-of-domain message to the first offending entry; later
                    // ones are cleared silently.
                    if (DansDef)  Information(new StringBuffer("La fonction f n'est pas définie en x=").append(Rep[k]).append("\n\nLe domaine de définition de la fonction f est [").append(Point[0][0]).append(" ; ").append(Point[NbPoints-1][0]).append("]").toString());
                    Rep[k]=1024;
                    DansDef=false;
                    MesAntecedents.Reponse[k].setText("");
                    // PasEcriture becomes false once any message is shown, so at most one
                    // explanatory popup appears per submission.
                    PasEcriture=false;
                }
            }

        // Eliminiation des erreurs de lecture
        for (int k=0;k<8;k++){
            boolean Faux=true;
            for (int i=0;i<NbAnt;i++){
                // An entry within 0.201 of a true antecedent is accepted if f gives Ant after
                // rounding, or if it is within 0.101. Example: with xAnt 2.3, an entry of 2.4 is
                // accepted by distance alone, while 2.5 is accepted only if f(2.5) rounds to Ant,
                // which happens where the curve is nearly flat.
                if (Math.abs(Rep[k]-xAnt[i])<=0.201) {
                    if ((Arrondir3(MaCourbe.Fonction(Rep[k]))==Arrondir3(Ant))|(Math.abs(Rep[k]-xAnt[i])<=0.101)){
                        Faux=false;
                        if (Arrondir(Rep[k])!=Arrondir(xAnt[i])){
                            String Plate="car j'accepte les réponses au dixième près.";
                            // A gap above 0.1 can only have been accepted by the f(x) test, so the
                            // message blames the flat curve rather than the tenth-of-a-unit
                            // tolerance.
                            if (Math.abs(Rep[k]-xAnt[i])>.1) Plate=new StringBuffer("car la courbe est pratiquement plate en ").append(xAnt[i]).append("\nce qui rend difficile la lecture graphique.").toString();
                            MesAntecedents.Reponse[k].setText(new StringBuffer().append(xAnt[i]).toString());
                            String Ph="";
                            if (Evaluation) Ph="\nJe vous rassure, vous n'avez pas perdu de point.";
                            Information(new StringBuffer("Je considère que vous ne vous êtes pas trompé,\n").append(Plate).append(Ph).append("\n\nCe n'était pas ").append(Rep[k]).append(" , mais ").append(xAnt[i]).append(" la bonne réponse.\nJe corrige votre réponse.").toString());
                            // The entry is replaced by the exact antecedent so the displayed and
                            // stored answers agree.
                            Rep[k]=xAnt[i];
                        }
                    }
                    else{
                      if (PasEcriture&&Rep[k]!=1024){
                         PasEcriture=false;
                         Information(new StringBuffer("Soyez plus précis: f(").append(Rep[k]).append(") = ").append(Arrondir3(MaCourbe.Fonction(Rep[k]))).append("≠ ").append(Ant).toString());
                      }
                    }
                }
            }
            // Each remaining entry that matches some antecedent adds one to the count. The earlier
            // de-duplication keeps one antecedent from being counted twice.
            if (Faux) {
                if (PasEcriture&&Rep[k]!=1024){
                    PasEcriture=false;
                    Information(new StringBuffer("f(").append(Rep[k]).append(") = ").append(Arrondir3(MaCourbe.Fonction(Rep[k]))).append("≠ ").append(Ant).toString());
                }
                MesAntecedents.Reponse[k].setText("");
            }
            else Vraie++;
        }

        return Vraie;
    }
}

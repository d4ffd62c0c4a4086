import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import javax.swing.JFrame;
import javax.swing.JPanel;

/*Classe contenant les menus, l'interface et les différents types de problèmes
et d'exercices à traiter.
 */
public class Principal extends JFrame implements ActionListener {
    
    /**
     * This flag is static and public so that Chronos threads can see when an evaluation has ended.
     */
    public static boolean StopChronos = false;
    
    int Largeur,Hauteur;            //Tailles de l'écran du PC
    
    public  Object o=this;           //Sert à ouvrir des fenêtres dialogues

    /*Variables gérant les evaluations*/

    String NomEvaluation ;
    /**
     * This is set to false at the start of each evaluation.
     */
    boolean PasDernierEval ;        //faux si l'on n'est pas à la derniere question
    boolean Evaluation=false;       //vrai si l'on est en mode evaluation.
    int EvalIter ;                  //donne à quelle question de l'évaluation on en est
    int[] EvalExo ;                 //liste les questions à poser
    double note;                    //donne la note de l'élève
    
    boolean AvecAnt=false;

    /*Variables gérant le bilan*/
    
    int NbreQuestImage,NbreQuestAnt,NbreQuestEqu,NbreQuestIneq,
    	NbreQuestVariation,ErrVariation,ErrImage,ErrAnt,ErrEqu,
    	NbreQuestDroite,ErrDroite,NbreQuestTangente,ErrTangente;
    float ErrIneq;
    String Path, Nom="";
    String Bilan;                                //retiens le bilan imprimé à l'écran
    /**
     * There is one slot per exercise type, in the order images, antecedents, equations,
     * inequations, variations, lines, tangents.
     */
    String[] Resultat=new String[7]; //retiens les résultats de chaque type d'exercices
    
    JPanel Affichage;
    BarreDiff Power;

    /*Fonction de calcul des pourcentages de réussites*/

    public void calcul_bilan()
    {
        // Clearing all seven slots first keeps results from an earlier evaluation out of this
        // bilan. Only non-empty slots are printed or saved.
        for (int i=0;i<7;i++) Resultat[i]="";
        Bilan=NomEvaluation+"\n\n";

        // The cast to float comes before the division, so it is not integer division. For example,
        // 10 questions with 3 errors gives (10-3)/10*100 = 70 before rounding. A category with no
        // questions is skipped and keeps an empty string.
        if (NbreQuestImage!=0) Resultat[0]="Images :"+Arrondir((float)(NbreQuestImage-ErrImage)/NbreQuestImage*100)+"%";
        if (NbreQuestAnt!=0) Resultat[1]="Antécédents :"+Arrondir((float)(NbreQuestAnt-ErrAnt)/NbreQuestAnt*100)+"%";
        if (NbreQuestEqu!=0) Resultat[2]="Equations :"+Arrondir((float)(NbreQuestEqu-ErrEqu)/NbreQuestEqu*100)+"%";
        // ErrIneq is a float, so inequations can count partial errors, which gives non-integer
        // percentages.
        if (NbreQuestIneq!=0) Resultat[3]="Inéquations :"+Arrondir((float)(NbreQuestIneq-ErrIneq)/NbreQuestIneq*100)+"%";
        if (NbreQuestVariation!=0) Resultat[4]="Tableaux de variations :"+Arrondir((float)(NbreQuestVariation-ErrVariation)/NbreQuestVariation*100)+"%";
        if (NbreQuestDroite!=0) Resultat[5]="Droites :"+Arrondir((float)(NbreQuestDroite-ErrDroite)/NbreQuestDroite *100)+"%";
        if (NbreQuestTangente!=0) Resultat[6]="Nombres dérivés - Tangentes :"+Arrondir((float)(NbreQuestTangente-ErrTangente)/NbreQuestTangente*100)+"%";

        // Until this line, note holds the points earned. Here it is rescaled to a mark out of 20.
        // For example, 12 points over 16 questions in all gives 12/16*20 = 15 before rounding.
        note=Arrondir(note/(NbreQuestImage+NbreQuestAnt+NbreQuestEqu+NbreQuestIneq+NbreQuestVariation+
                            NbreQuestDroite+NbreQuestTangente)*20);

        for (int i=0;i<7;i++)
        {
        	// Only categories that had questions appear, in the fixed order of Resultat.
        	if (Resultat[i].length()!=0) Bilan=Bilan+Resultat[i]+"\n";
        }
        Bilan= Bilan+"\n\n"+"Note :"+note+"/20";
    }
    
    /*Fonction enregistrant le bilan dans un fichier*/

    public void Save()
    {
        // The file is named after the student and sits in Path, so each student has one file.
        File f=new File(Path+File.separator+Nom+".txt");
        try
        {
            // The date and time are written in full French form to stamp each block.
            DateFormat formateurFr = DateFormat.getDateTimeInstance(DateFormat.FULL , DateFormat.FULL, Locale.FRENCH);
            String dateFr = formateurFr.format(new Date());
            // The second argument opens the file in append mode, so each evaluation adds a new
            // dated block after earlier ones instead of overwriting them.
            FileWriter writer=new FileWriter(f,true);
            BufferedWriter fichier=new BufferedWriter(writer);
            fichier.newLine();
            fichier.write("************************************************************************");
            fichier.newLine();
            fichier.write("Pourcentage de réusite des objectifs de "+Nom+" :");
            fichier.newLine();
            fichier.write(dateFr);
            fichier.newLine();
            fichier.write("************************************************************************");
            fichier.newLine();
            fichier.newLine();
            fichier.write(NomEvaluation);
            fichier.newLine();
            fichier.newLine();
            // This writes the same non-empty results, in the same order, as the on-screen bilan,
            // so calcul_bilan must have run first.
            for (int i=0;i<7;i++)
            {
                if (Resultat[i].length()!=0)
                {
                    fichier.write(Resultat[i]);
                    fichier.newLine();
                }
            }
            fichier.newLine();
            fichier.write("Note :"+note+"/20");
            fichier.close();
        }
        catch(IOException e) {e.printStackTrace();}
    }
    
    /*****************************/
    /*Mise en forme des épreuves.*/
    /*****************************/
    
    public void EvaluationVariation()
    {
        // Nothing is set up unless the name prompt succeeds.
        if (YourNamePlease())
        {
            NomEvaluation="Evaluation: tableaux de variation";
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            // The list is copied into a larger zeroed array, so every slot after the copied
            // entries reads as 0.
            EvalExo=new int[40];
            int[] Exo={8,0,
                       9,0,
                       8,1,
                       9,1,
                       8,0,
                       8,2,
                       8,1,
                       9,2,
                       0};

            for (int i=0;i<Exo.length;i++)
            {
                EvalExo[i]=Exo[i];
            }
            // The counters must be reset before the timer and the first question. Otherwise
            // results from an earlier evaluation would add to this one.
            ToutAZero();
            // The timer runs in parallel with the questions. CasNul stops it through the shared
            // StopChronos flag.
            Chronos Montre=new Chronos(Power,15,0);
            Montre.start();
            // Eval() is called with EvalIter at 0 and EvalExo filled, so it starts from the first
            // entry.
            Eval();
        }
    }
    
    public void EvaluationImageAntecedent()
    {
        if (YourNamePlease())
        {
            NomEvaluation="Evaluation Seconde: Images, antécédents";
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            EvalExo=new int[40];
            int[] Exo={1,4,
                       1,1,
                       3,1,
                       3,2,
                       5,2,
                       3,0,
                       1,1,
                       3,2,
                       5,0,
                       1,5,
                       3,1,
                       5,3,
                       3,3,
                       5,0,
                       3,2,
                       0};

            for (int i=0;i<Exo.length;i++)
            {
                EvalExo[i]=Exo[i];
            }
            ToutAZero();
            Chronos Montre=new Chronos(Power,16,0);
            Montre.start();
            Eval();
        }
    }
    
    public void EvaluationIneq()
    {
        if (YourNamePlease())
        {
            NomEvaluation="Evaluation seconde: Images, antécédents, équations, inéquations";
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            EvalExo=new int[40];
            int[] Exo={1,1,
                       3,2,
                       3,0,
                       1,1,
                       5,1,
                       5,3,
                       5,0,
                       3,2,
                       6,1,
                       3,4,
                       6,2,
                       6,0,
                       1,5,
                       2,6,
                       1,7,
                       1,3,
                       0,0
                       };

            for (int i=0;i<Exo.length;i++)
            {
                EvalExo[i]=Exo[i];
            }
            ToutAZero();
            Chronos Montre=new Chronos(Power,23,0);
            Montre.start();
            Eval();
        }
    }

    public void EvaluationSeconde()
    {
        if (YourNamePlease())
        {
            NomEvaluation="Evaluation générale seconde";
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            // 36 slots hold either list below, because each has 33 entries.
            EvalExo=new int[36];

            int[] Exo1={1,3,
                        2,5,
                        1,6,
                        0,5,
                        3,9,
                        0,1,
                        3,0,
                        6,2,
                        8,1,
                        5,2,
                        1,7,
                        1,9,
                        2,5,
                        0,2,
                        3,1,
                        6,2,
                        0};
            int[] Exo2={5,1,
                        1,3,
                        2,6,
                        0,5,
                        3,9,
                        0,3,
                        0,1,
                        6,2,
                        8,1,
                        5,2,
                        1,7,
                        1,9,
                        2,5,
                        0,2,
                        3,1,
                        6,2,
                        0};
            // One of the two question lists is picked with equal odds, so two students taking this
            // evaluation may get different papers.
            if (Math.random()<0.5)
            {
                for (int i=0;i<Exo1.length;i++)
                {
                    EvalExo[i]=Exo1[i];
                }
            }
            else
            {
                for (int i=0;i<Exo2.length;i++)
                {
                    EvalExo[i]=Exo2[i];
                }
            }
            ToutAZero();
            Chronos Montre=new Chronos(Power,30,0);
            Montre.start();
            Eval();
        }
    }
    
    public void EvaluationPS()
    {
        if (YourNamePlease())
        {
            NomEvaluation="Evaluation première S";
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            EvalExo=new int[36];
            int[] Exo1={3,3,
                        1,5,
                        2,6,
                        1,7,
                        1,3,
                        0,5,
                        4,6,
                        3,7,
                        3,9,
                        2,5,
                        0,7,
                        2,8,
                        3,3,
                        5,1,
                        0};
            int[] Exo2={1,5,
                        2,3,
                        3,6,
                        1,7,
                        1,1,
                        3,0,
                        5,4,
                        6,3,
                        7,3,
                        9,2,
                        5,0,
                        8,3,
                        7,2,
                        3,5,
                        0};
            if (Math.random()<0.5)
            {
                for (int i=0;i<Exo1.length;i++)
                {
                    EvalExo[i]=Exo1[i];
                }
            }
            else
            {
                for (int i=0;i<Exo2.length;i++)
                {
                    EvalExo[i]=Exo2[i];
                }
            }
            ToutAZero();
            Chronos Montre=new Chronos(Power,25,0);
            Montre.start();
            Eval();
        }
    }
    
    public void EvaluationSTG()
    {
        // Unlike most evaluations, the name is set before the prompt, so it changes even if the
        // prompt is declined.
        NomEvaluation="Evaluation première STG";
        if (YourNamePlease())
        {
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            // 30 slots hold either list below, because each has 23 entries.
            EvalExo=new int[30];
            int[] Exo1={1,3,
                        2,1,
                        5,0,
                        6,1,
                        5,3,
                        3,1,
                        1,8,
                        1,9,
                        0,1,
                        6,1,
                        5,1,
                        0};
            int[] Exo2={1,5,
                        0,1,
                        3,2,
                        6,1,
                        5,3,
                        3,1,
                        9,0,
                        1,8,
                        1,1,
                        5,1,
                        6,1,
                        0};
            if (Math.random()<0.5)
            {
                for (int i=0;i<Exo1.length;i++)
                {
                    EvalExo[i]=Exo1[i];
                }
            }
            else
            {
                for (int i=0;i<Exo2.length;i++)
                {
                    EvalExo[i]=Exo2[i];
                }
            }
            ToutAZero();
            Chronos Montre=new Chronos(Power,20,0);
            Montre.start();
            Eval();
        }
    }

    public void EvaluationL()
    {
        if (YourNamePlease())
        {
            NomEvaluation="Evaluation première L";
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            // 30 slots hold either list below, because each has 25 entries.
            EvalExo=new int[30];
            int[] Exo1={8,0,
                        5,2,
                        1,3,
                        2,1,
                        5,0,
                        6,1,
                        5,3,
                        3,1,
                        6,2,
                        1,8,
                        1,9,
                        1,1,
                        0};
            int[] Exo2={1,8,
                        0,3,
                        2,5,
                        2,1,
                        5,0,
                        6,1,
                        5,3,
                        3,1,
                        6,2,
                        1,9,
                        1,1,
                        8,1,
                        0};
            if (Math.random()<0.5)
            {
                for (int i=0;i<Exo1.length;i++)
                {
                    EvalExo[i]=Exo1[i];
                }
            }
            else
            {
                for (int i=0;i<Exo2.length;i++)
                {
                    EvalExo[i]=Exo2[i];
                }
            }
            ToutAZero();
            Chronos Montre=new Chronos(Power,22,0);
            Montre.start();
            Eval();
        }
    }
    
    public void EvaluationDroite()
    {
        // The name is set before the prompt, so it changes even if the prompt is declined.
        NomEvaluation="Evaluation équations de droites";
        if (YourNamePlease())
        {
        	
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            EvalExo=new int[40];
            // Unlike the other lists, which read as number pairs, these entries repeat in groups
            // of three starting with 10.
            int[] Exo={10,2,2,10,1,2,
            		   10,3,2,10,3,2,
            		   10,3,4,10,3,4,
                       10,3,4,10,4,2,
                       10,4,2,10,4,4,
                       10,4,4,10,4,4,
                       0};
            for (int i=0;i<Exo.length;i++)
            {
                EvalExo[i]=Exo[i];
            }
            ToutAZero();
            Chronos Montre=new Chronos(Power,20,0);
            Montre.start();
            Eval();
        }
    }

    public void EvaluationDerive()
    {
        NomEvaluation="Evaluation nombres dérivés et tangentes";
        if (YourNamePlease())
        {
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            EvalExo=new int[40];
            // Every entry before the final 0 is 11 or 12 followed by a second number.
            int[] Exo={11,1,11,2,11,3,11,4,11,4,12,2,11,4,11,4,12,3,12,4,12,4,11,3,12,4,0};

            for (int i=0;i<Exo.length;i++)
            {
                EvalExo[i]=Exo[i];
            }
            ToutAZero();
            Chronos Montre=new Chronos(Power,20,0);
            Montre.start();
            Eval();
        }
    }
    
    /*Réinitialisation des variables gérant le log*/
    
    public void ToutAZero()
    {
        // note must start at 0 because it accumulates points until calcul_bilan rescales it.
        note=0;
        NbreQuestDroite=0;ErrDroite=0;
        NbreQuestImage=0;
        NbreQuestAnt=0;
        NbreQuestEqu=0;
        NbreQuestIneq=0;
        NbreQuestVariation=0;ErrVariation=0;
        ErrImage=0;
        ErrAnt=0;
        ErrEqu=0;
        ErrIneq=0;
        ErrTangente=0;
        NbreQuestTangente=0;
    }

    /*Termine l'évaluation : arrête le chronomètre, affiche puis enregistre le bilan*/

    public void CasNul()
    {
        // The timer is stopped first, so it cannot act on the screen while the bilan is built.
        StopChronos=true;
        Affichage.removeAll();
        Affichage.repaint();
        // Leaving evaluation mode here makes later questions count as free practice rather than as
        // part of this evaluation.
        Evaluation=false;
        AvecAnt=false;
        // The bilan must be computed before the dialog shows Bilan and before Save writes Resultat
        // and note.
        calcul_bilan();
        DialogueResultat Dial=new  DialogueResultat((Principal) o,Largeur/2,Hauteur/2,Bilan);
        // The dialog is half the screen size and placed a quarter in from the top left, which
        // centres it.
        Dial.setLocation(Largeur/4,Hauteur/4);
        Dial.show();
        // The bilan is saved after the dialog is shown, so the file gets the same results the
        // student saw.
        Save();
    }
    
}

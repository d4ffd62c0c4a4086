import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Principal extends JFrame implements ActionListener
{

//Nombre maximum de points sur la courbe : 20...

int Largeur;
int Hauteur;

//Informations graphes
int LargeurCourbe;
int HauteurCourbe;
double xmin;
double xmax;
double ymin;
double ymax;

	////////////////////////////////////////Les variables//////////////////////////////////

	 double[][] Point = new double [20][2];
	 double[][] PointV = new double [20][2];
         int NbPoints;
         int NbPointsV;


	// Données :::::::::
	int Difficulte;  //La difficulté de l'exercice


	//Variables pour Gérer l'evaluation
	int ErreurQuestion;
	boolean PasDernierEval;

	boolean Evaluation=false;
	double note;
	int NbreQuestVariation;
        int ErrVariation;  //Le nombre d'erreur doit être inférieur ou égal à PointQuest au moment où on valide une Question sinon on passe à la question suivante directement. On ne peut donc pas gagner 2 fois moins de point que prévu.
	int PointQuest; //Le nombre de point de la question en cours.


	///Pour les modes de validation
	boolean CorrectionV=false;


	//////////////////////////////PARTIE  AFFICHAGE///////////////////
	JPanel Affichage; //Le panneau principal

	BarreDiff Power;  //La barre de difficulté

	PanneauCourbe MaCourbe;
        DialogueVariations MesVar; //Le tableau de variations
	DialogueVariations2 MesVar2;


        /*********************************Annexe******************************************/
        /*********************************************************************************/

        public boolean Mabs(int i, int j){
                // Mabs compares the abscissas and Mord the ordinates of solution row i and curve
                // point j, using Egalite.
                return (Egalite(MaCourbe.Point[j][0],PointV[i][0]));
        }
        public boolean Mord(int i, int j){
                return (Egalite(MaCourbe.Point[j][1],PointV[i][1]));
        }


        /*********************************************************************************/
	/*********************************************************************************/

        public double EntreYminYmax(){
                // This returns a rounded value about in [ymin+0.5, ymax-0.5]; it stays within
                // range only if ymax-ymin is more than 1.
                return Arrondir((Math.random()*(ymax-ymin-1))+ymin+0.5);
        }




        /*********************************************************************************/
	/*********************************************************************************/


        public void InitialiseVariation(){
                MesVar.Correction.setText("Correction");
                MesVar.Valider.setEnabled(true);
                CorrectionV=false;

                // Difficulty is capped at 6, which keeps NbPoints at most 11 for the solution
                // curve and at most 11 for the displayed curve, within the 20 rows of Point and
                // PointV.
                Difficulte=Math.min(Difficulte,6);

                // For example, Difficulte 2 gives 5 solution points and PointQuest 4.
                NbPoints=3+Difficulte;

                ErreurQuestion=0;  //Attention il faut tjs le mettre à 0 devant la boucle !

		PointQuest=Difficulte+2;
		ErreurQuestion=0;

		NbreQuestVariation+=PointQuest;


                if (Evaluation) MesVar.Correction.setText("Je passe la question et je perds les points");

                Power.Barre(Difficulte);
                Power.repaint();

                GraduationHasard();
                PointHasard();
                // PointHasard is drawn again until neighbouring abscissas are at least 1 apart.
                while (EcartMinimum()<1){
                        PointHasard();
                }

                // les Points solutions :::
                PointV[0][1]=EntreYminYmax(); //Le premier
                for(int i=0;i<NbPoints;i++){

                        PointV[i][0]=Point[i][0]; //L'abscisse est identique.

                        //L'ordonnée est entre ymin et ymax
                        if (i<=1){

                                PointV[i][1]=EntreYminYmax();

                        }

                        else {
                                 // Each new solution ordinate reverses the direction of the
                                 // previous step: after a rise it goes lower and after a fall it
                                 // goes higher, so every inner point is an extremum. The 0.5
                                 // offset and the -1 in the range keep each value strictly past
                                 // the previous one.
                                 if (PointV[i-2][1]<PointV[i-1][1] ){
                                     PointV[i][1]=Arrondir((PointV[i-1][1]-(Math.abs(Math.random()*(PointV[i-1][1]-ymin-1))))-0.5);
                                 }
                                 else{
                                     PointV[i][1]=Arrondir((PointV[i-1][1]+(Math.abs(Math.random()*(ymax-PointV[i-1][1]-1))))+0.5);
                                 }

                        }

                        //Si je suis sur le deuxieme point !
                        if (i==1){
                                // The first two solution ordinates must differ by at least 2, so
                                // the first step has a clear direction.
                                while (Math.abs(PointV[0][1]-PointV[1][1])<2){
                                     PointV[1][1]=EntreYminYmax();
                                }
                        }
                }


                //Indispensable !!!
                NbPointsV=NbPoints;
                NbPoints=5+Difficulte;
                if (Difficulte==0) NbPoints=NbPointsV;

                //Nouveaux Points  ::::
                for(int i=0;i<NbPoints;i++){
                        // Abscissas are spread evenly strictly inside [xmin, xmax]; with xmin 0,
                        // xmax 6 and 5 points they fall at 1, 2, 3, 4 and 5.
                        Point[i][0]=xmin+(i+1)*(xmax-xmin)/(NbPoints+1); //Création de l'abscisse.
                }

                //ordonnée:::::::::::::::::::::::::
                for(int i=0;i<NbPoints;i++){
                        Point[i][0]=Point[i][0];  //L'abscisse est la même
                        Point[i][1]=Arrondir((Math.random()*(ymax-ymin-1))+ymin+0.5);
                }

                MaCourbe.ChangeCourbe(xmin,xmax,ymin,ymax,Point,NbPoints);
		MesVar.Tableau(NbPointsV,PointV);

	}




	/*********************************************************************************/
        /*********************************************************************************/

        public double EcartMinimum(){
                // The starting value 1000 is returned when there are fewer than two points.
                double e=1000;
                for (int i=0;i<NbPoints-1;i++){
                        e=Math.min(e,Math.abs(Point[i][0]-Point[i+1][0]));
                }

                return e;

        }





	/*********************************************************************************/
	/*********************************************************************************/
	public void Creation_Objets_variation() {
		// The curve takes the top half of the frame and the table sits below it, 60 pixels
		// shorter, so the two fit within Hauteur.
		HauteurCourbe=Hauteur/2;
		LargeurCourbe=Largeur-30;

		MaCourbe=new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe);
                MaCourbe.tableau=true;
		Affichage.add(MaCourbe);

                MesVar=new DialogueVariations(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60);
		Affichage.add(MesVar);

	}


        /*********************************************************************************/
        /*********************************************************************************/
	public String Numero(int i){
		String Ph;
		switch (i) {
		case 0 :{Ph="première"; break;}
		case 1 :{Ph="deuxième"; break;}
		case 2 :{Ph="troisième"; break;}
		case 3 :{Ph="quatrième"; break;}
		case 4 :{Ph="cinquième"; break;}
		case 5 :{Ph="sixième"; break;}
		case 6 :{Ph="septième"; break;}
		case 7 :{Ph="huitième"; break;}
		case 8 :{Ph="neuvième"; break;}
		case 9 :{Ph="dixième"; break;}



		// From the eleventh position on, only the number is shown, for example i=10 gives "11 me".
		default: Ph=(i+1)+" me";


		}
		return Ph;
	}

        /*********************************************************************************/
	/*********************************************************************************/
	public void PoufFocus(int i, int j) {
		// The cell gets focus and is emptied, so the student types the corrected entry.
		MesVar2.Reponse[i][j].requestFocus();
		MesVar2.Reponse[i][j].setText("");

		}


	/*********************************************************************************/
	/*********************************************************************************/
        public void  Presentation(String Fichier,int x, int y){
	    MaFenAide Fen=new MaFenAide(Fichier); //Un nom de fichier
	    // The help window is centred in the frame, and a Fermeture_Automatique thread is started
	    // for it.
	    Fen.setBounds(((Largeur-x)/2),((Hauteur-y)/2),x,y);
	    Fen.setVisible(true);


	    Fermeture_Automatique Thr=new Fermeture_Automatique(Fen);
	    Thr.start();




	}



	/*********************************************************************************/
	/*********************************************************************************/
	public void TableauVariation2(){

	    Affichage.removeAll();
	    Creation_Objets_variation2();
	    InitialiseVariation2();
	    Affichage.repaint();
	    // The presentation help is shown only outside evaluation.
	    if (!Evaluation) Presentation("PresentationVariation2.html",580,240);




  // The listeners are added every time this method runs, on the MesVar2 just created by
  // Creation_Objets_variation2.
  MesVar2.Valider.addActionListener(
   		  new ActionListener()
          {
   		 public void actionPerformed(ActionEvent e)
            {boolean PasErreur=true;



            for(int i=0;i<NbPoints;i++){
                //Les abscisses sont elles dans le domaine de définition ?
                if (Arrondir(MesVar2.Transmet(i,2))<Point[0][0] | Arrondir(MesVar2.Transmet(i,2))>Point[NbPoints-1][0]){
                    // 1024 stands for an empty cell, so a blank abscissa is not reported as
                    // outside the domain here.
                    if (Arrondir(MesVar2.Transmet(i,2))!=1024){
                    PasErreur=false;
                    Error((new StringBuffer("Le domaine de définition de la fonction est l'intervalle [")).append(Point[0][0]).append(";").append(Point[NbPoints-1][0]).append("].\n")
                            .append("Votre ").append(Numero(i))
                            .append(" abscisse est ").append(Arrondir(MesVar2.Transmet(i,2))).append("\n\nLa fonction n'est pas définie en ").append(Arrondir(MesVar2.Transmet(i,2))).append(" ."
                      ).toString());
                    PoufFocus(i,2);
                    break;
            }
                }
            }

            if (PasErreur){

                // The first row must sit on the left end of the domain; any other start is
                // reported with the cursor moved to the typed x.
                if (!Egalite(MesVar2.Transmet(0,2),Point[0][0])){
                    PasErreur=false;
                    MaCourbe.Curseur=MesVar2.Transmet(0,2);
                    Affichage.repaint();

                   Error((new StringBuffer("Le domaine de définition de la fonction est l'intervalle [")).append(Point[0][0]).append(" ; ").append(Point[NbPoints-1][0])
                            .append("].\nVotre tableau commence en x=").append(Arrondir(MesVar2.Transmet(0,2)))
                            .append("\nC'est trop grand !\n\nRegardez le graphique, puis corrigez.")
                            .toString());

                }

            else{

                //Première image
                double y=MesVar2.Transmet(0,1);
                // Column 1 holds the value when the arrow rises from this point and column 0 when
                // it falls; a value of 1024 from Transmet marks an empty cell, so the other column
                // is tried.
                if (y==1024) y=MesVar2.Transmet(0,0);

                if (!Egalite(y,Point[0][1])){
                        PasErreur=false;
                        MaCourbe.Curseur=Point[0][0];
                        Affichage.repaint();
                        if (y!=1024){
                                Error((new StringBuffer("D'après votre tableau, f(")).append(Point[0][0]).append(")=").append(y)
                                .append("\n\nC'est faux, Regardez le graphique,\npuis corrigez votre première image")
                                .toString());

                                if (MesVar2.Transmet(0,1)==1024) PoufFocus(0,0);
                                else PoufFocus(0,1);
                        }
                        else{
                             Error((new StringBuffer("Le tableau commence bien en x=")).append(Arrondir(MesVar2.Transmet(0,2)))
                                .append("\nMais vous n'avez pas saisi son image")
                                .append("\n\nRegardez le graphique\npuis corrigez.").toString());
                        }

                    }
                }
            }

            if (PasErreur){
                for (int i=0;i<NbPoints-1;i++){
                   if (MesVar2.Transmet(i,2)!=1024){

                if (MesVar2.Transmet(i,2)>MesVar2.Transmet(i+1,2)){
                    PasErreur=false;
                    Error("Vos abscisses ne sont pas rangées dans l'ordre croissant.");
                    PoufFocus(i+1,2);
                    break;
                }



                else if (Egal(MesVar2.Transmet(i,2),MesVar2.Transmet(i+1,2))){
                    PasErreur=false;
                    Error("Vous avez deux abscisses qui sont égales");
                    break;

                }



                }
            }// Fin du for
            }


            if (PasErreur){

                for (int i=0;i<NbPoints-1;i++){
                    String Ph=""; //Contient l'extremum
                    boolean Max2=true; //Contient "Vrai" si c'est un maximum et "Faux" si c'est un minimum.
                    double x1=MesVar2.Transmet(i,2);
                    double y1=MesVar2.Transmet(i,0);
                    double x2=MesVar2.Transmet(i+1,2);
                    double y2=MesVar2.Transmet(i+1,0);

                    // y2 comes from column 0 when filled, which marks the next point as a maximum;
                    // falling back to column 1 marks it as a minimum, and Max2 records which
                    // column was used.
                    if (y1==1024)  y1=MesVar2.Transmet(i,1);
                    if (y2==1024)  {y2=MesVar2.Transmet(i+1,1);
                    Max2=false;
                    }

                    // An empty abscissa or image stops this pass without an error; the
                    // missing-cell checks further down report it.
                    if (x1==1024 | x2==1024 | y1==1024 | y2==1024) break;



        //Vérification des extremums
            if (!EgaliteLarge(x2,Point[i+1][0]))
            {PasErreur=false;
                if (Max2) Ph="maximum";
                else Ph="minimum";
            MaCourbe.Curseur=x2;
                Affichage.repaint();
                 Error((new StringBuffer("La fonction n'admet pas de ")).append(Ph).append(" local en ").append(x2).append("\nRegardez le graphique.").toString());
                PoufFocus(i+1,2); //Il est situé en x2.
                 break;
            }
        else { //Sinon on remet l'abscisse exacte
           // A near-enough abscissa accepted by EgaliteLarge is replaced by the exact one, so
           // later checks and the display use the curve's value.
           MesVar2.Reponse[i+1][2].setText((new StringBuffer()).append(Point[i+1][0]).toString());

       if (!Egal(y2,Point[i+1][1])) {
        PasErreur=false;
        MaCourbe.Curseur=x2;
                Affichage.repaint();
        Error((new StringBuffer("D'après votre tableau, f(")).append(Point[i+1][0]).append(")=").append(y2)
                .append("\n\nC'est faux, Regardez le graphique,\npuis corrigez votre ").append(Numero(i+1)).append(" image")
                .toString());

        if (Max2) {PoufFocus(i+1,0);}
        else{PoufFocus(i+1,1);}


        break;
       }

            else{ //Vérification du sens de variation
                // Max2 true means the student put the next value in the column for a peak, which
                // requires the curve to rise from point i to point i+1; a fall with Max2 true, or
                // a rise with Max2 false, is a wrong direction.
                if  ( Point[i][1]<Point[i+1][1] && !Max2 ){PasErreur=false; Error((new StringBuffer("La fonction est strictement croissante\nsur l'intervalle [")).append(Point[i][0]).append(" ; ").append(Point[i+1][0]).append("]").toString()); break;}
                else if (Point[i][1]>Point[i+1][1] && Max2 ){ PasErreur=false; Error((new StringBuffer("La fonction est strictement décroissante\nsur l'intervalle [")).append(Point[i][0]).append(" ; ").append(Point[i+1][0]).append("]").toString()); break;}
            }

          }
                }

            }

            if (PasErreur){
                for (int i=0;i<NbPoints;i++){
                //On vérifie qu'aucune abscisse n'est vide (1024 signifie case vide)

                    if (MesVar2.Transmet(i,2)==1024){
                        PasErreur=false;
                        Error((new StringBuffer("Il manque la ")).append(Numero(i)).append(" abscisse.").toString());
                        PoufFocus(i,2);
                        break;
                    }
                }
            }

            if (PasErreur){
                for (int i=0;i<NbPoints;i++){
                    //Vérification des ordonnées.
                   //Si j'ai 1024 alors je l'ai pas entré
                if (MesVar2.Transmet(i,1)==1024 && MesVar2.Transmet(i,0)==1024){
                    PasErreur=false;
                    Error((new StringBuffer("Il manque la ")).append(Numero(i)).append(" image.").toString());
                    PoufFocus(i,0); //Donc je suis dans la colonne 0
                    }

                }
            }

            if (PasErreur){ /*Je vérifie les abscisses */

                // The loop stops at NbPoints-2, and the last row is covered by the i+1 checks at
                // its final pass.
                for (int i=0;i<NbPoints-1;i++){
                //Mes abscisses
                   if (!EgaliteLarge(MesVar2.Transmet(i,2),Point[i][0])){
                    PasErreur=false;
                    Error((new StringBuffer("La ")).append(Numero(i)).append(" abscisse est fausse.").toString());
                    PoufFocus(i,2);
                    break;
                }

                //Mes ordonnées
                  else if (!Egal(MesVar2.TransmetForce(i),Point[i][1])){
                    PasErreur=false;
                    Error((new StringBuffer("La ")).append(Numero(i)).append(" image est fausse.").toString());
                    PoufFocus(i,1);
                    if (MesVar2.Transmet(i,0)==1024){
                            PoufFocus(i,1);
                        }
                    else{ PoufFocus(i,0);}
                    break;
                }

                //Si j'ai une case vide et que la suivante est censée être plus grande...
                  else if (Point[i][1]<Point[i+1][1] && MesVar2.Transmet(i,1)==1024){
                    PasErreur=false;
                        Error((new StringBuffer("La fonction est strictement croissante\nsur l'intervalle [")).append(Point[i][0]).append(" ; ").append(Point[i+1][0]).append("]").toString());
                    break;
                    }
                 else if (Point[i][1]>Point[i+1][1] && MesVar2.Transmet(i,0)==1024){
                    PasErreur=false;
                        Error((new StringBuffer("La fonction est strictement décroissante\nsur l'intervalle [")).append(Point[i][0]).append(" ; ").append(Point[i+1][0]).append("]").toString());
                    break;
                    }

                 //Si j'ai vérifié croissance, décroissance...
                   if (PasErreur){

                         if (!Egal(MesVar2.TransmetForce(i+1),Point[i+1][1])) {
                        PasErreur=false;
                       Error((new StringBuffer("La ")).append(Numero(i+1)).append(" image est fausse.").toString());

        if (MesVar2.Transmet(i+1,0)==1024) PoufFocus(i+1,1);
        else PoufFocus(i+1,0);

        break;
       }
                    else if (!Egal(MesVar2.Transmet(i+1,2),Point[i+1][0])){
                    PasErreur=false;
                        Error((new StringBuffer("La ")).append(Numero(i+1)).append(" abscisse est fausse.").toString());
                        PoufFocus(i+1,2);
                        break;
                    }
                    }
                }
            }

            //Si je n'ai plus d'erreur...
            if (PasErreur) {
                // In evaluation, points earned are PointQuest minus the errors made on this
                // question, floored at 0; for example PointQuest 5 with 2 errors adds 3 to note.
                if  (Evaluation){
			ErrVariation+=ErreurQuestion;

			note+=Math.max(PointQuest- ErreurQuestion,0);

			ErreurQuestion=0;
			Eval();

			}
			else{
				Encouragement();
				MesVar2.removeAll();
				InitialiseVariation2();
				Affichage.repaint();
                        }

                }

		else{ //Une erreur s'est produite.
                {
			ErreurQuestion++;

			// Once the errors reach PointQuest the question can no longer earn anything, so it is
			// closed and the next one starts, as ErrVariation's own comment describes.
			if (Evaluation && PointQuest-ErreurQuestion<=0){
			ErrVariation+=ErreurQuestion;

			ErreurQuestion=0;
                        if (PasDernierEval) Information("On continue avec un nouvel exercice.", "Avertissement");
			Eval();
			}
		}
		}
	   }



	}); // Fin du MesVar2.Validé

	MesVar2.Correction.addActionListener(
   		  new ActionListener()
          {
   		  public void actionPerformed(ActionEvent e)
            {if  (Evaluation){
			// Skipping in evaluation costs the full PointQuest and adds nothing to note.
			ErrVariation+=PointQuest;

			  Eval();
			  }
		else {
			// The Correction button toggles: the first press fills in the answer and locks
			// Valider, and the second press deals a new exercise.
			if (!CorrectionV) {
				CorrectionV=true;
				MesVar2.Correction.setText("Continuez");
				MesVar2.Valider.setEnabled(false);

                                for (int i=0;i<NbPoints-1;i++){

                                        if (Point[i][1]<Point[i+1][1]){  //Je suis en croissant..

                                                MesVar2.Reponse[i][0].setText("");
                                                MesVar2.Reponse[i][1].setText((new StringBuffer()).append(Point[i][1]).toString());
                                        }
                                        else {
                                                MesVar2.Reponse[i][1].setText("");
                                                MesVar2.Reponse[i][0].setText((new StringBuffer()).append(Point[i][1]).toString());
                                        }
                                        MesVar2.Reponse[i][2].setText((new StringBuffer()).append(Point[i][0]).toString());
                                }


                                // The last row has no following point, so its column comes from
                                // the segment before it: ending on a fall puts the value in column
                                // 1, otherwise in column 0, which is the reverse of the rule for
                                // the other rows.
                                if (Point[NbPoints-2][1]>Point[NbPoints-1][1]){  //Je suis en décroissant..

                                                MesVar2.Reponse[NbPoints-1][0].setText("");
                                                MesVar2.Reponse[NbPoints-1][1].setText((new StringBuffer()).append(Point[NbPoints-1][1]).toString());
                                        }
                                        else {
                                                MesVar2.Reponse[NbPoints-1][1].setText("");
                                                MesVar2.Reponse[NbPoints-1][0].setText((new StringBuffer()).append(Point[NbPoints-1][1]).toString());
                                        }
                                        MesVar2.Reponse[NbPoints-1][2].setText((new StringBuffer()).append(Point[NbPoints-1][0]).toString());

				 MesVar2.CalculehImage();
				Affichage.repaint();
			}
			else {

				MesVar2.removeAll();
				InitialiseVariation2();
				Affichage.repaint();
			}

			}

   		  }
          }	);

	}


	/*********************************************************************************/
	/*********************************************************************************/
        public void Creation_Objets_variation2() {
		HauteurCourbe=Hauteur/2;
		LargeurCourbe=Largeur-30;

		MaCourbe=new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe);
		Affichage.add(MaCourbe);

                MesVar2=new DialogueVariations2(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60);
		Affichage.add(MesVar2);

	}




}  //////////////// FIN DE LA CLASSE !!!!!!!!!!

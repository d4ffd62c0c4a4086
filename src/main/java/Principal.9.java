import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Principal extends JFrame implements ActionListener {

//****************************************************
//            Sous-programmes pour les droites
//****************************************************
  
  
static boolean IsThread=false; 
int Largeur,Hauteur,LargeurCourbe,HauteurCourbe;
double xmin,xmax,ymin,ymax;   //Limites du repère.
double [][]Point=new double[20][2];

//Variables de l'exercice de Variation   
int NbPoints;     	 //Nombre de points.
int Difficulte;      //Difficulté des questions.


//Variables de l'exercice de lecture des valeurs d'une fonction. 
int ErreurQuestion;  //Nombre d'erreurs pour sortir de la question dans l'évaluation
public boolean Tangente=false;        //Passage à la tangente si vrai


//Variables de l'exercice posé par une équation de droite. 
int xA,yA,xB,yB;   //Coordonnées des points A et B.
int Ordb;          //Ordonnée à l'origine.

boolean BloqCoef;
boolean OrdAOrigine;
public int module;

// Et les variables générales.
boolean Passe;
boolean Evaluation=false;
double note;
int NbreQuestVariation;
int PointQuest;

int ErrDroite,ErrTangente;

//Les objets de l'interface.

boolean CorrectionV = false;

javax.swing.JPanel Affichage;

BarreDiff Power;
PanneauCourbe MaCourbe;
DialogueVariations2   MesVar2;
DialogueLectGraphCoef MesLectGraphCoef;

/**
* Les fonctions passées au peigne fin pour l'exercice de variation
*/

// Procédure d'entrée de la méthode de variation 2
public void InitialiseVariation2() {

	MesVar2.Correction.setText("Correction");
	MesVar2.Valider.setEnabled(true);

	CorrectionV=false;

	// Difficulty is capped at 6, so NbPoints is at most 9 and PointQuest at most 8. The Point
	// array holds 20 rows, which leaves spare room.
	Difficulte=Math.min(Difficulte,6);

	NbPoints=3+Difficulte;	   //Nombre de points sur la fonction.	 
		
	PointQuest = Difficulte + 2;// Nombre de points en cas d'erreurs
		
		//Ces initialisations doivent se faire à chaque nouvelle question
	ErreurQuestion=0;         //Pour sortir de la question a point nuls.
	// The bilan counts the points a question is worth, not the number of questions: at difficulty
	// 3, NbPoints is 6 and 5 is added here.
	NbreQuestVariation+=PointQuest;      //Pour le bilan.

	if (Evaluation) MesVar2.Correction.setText("Je passe la question et je perds les points");

	Power.Barre(Difficulte);
	Power.repaint();   //Ajuste la barre de difficulté.
	
	// ********************************************************
	//  un sous-programme à part pour les graduations
	// *********************************************************
	GraduationHasard();    
	PointHasard();
	// Redraws the abscissas until EcartMinimum() reaches 1.0, so consecutive points on the curve
	// are at least one unit apart; the loop never ends if the graduations chosen just before
	// cannot fit NbPoints points that far apart.
	while (EcartMinimum() < 1.0) {
		PointHasard();
	}
	Point[0][1]=EntreYminYmax();
	// From the third point on, each ordinate reverses the direction of the previous step: after a
	// rise the next value goes down toward ymin, after a fall it goes up toward ymax. The ±0.5
	// makes every step at least half a unit, so no two neighbours are equal and every interval has
	// a clear variation.
	for (int i=0;i<NbPoints;i++) {
			if (i<=1) Point[i][1]=EntreYminYmax();
			else{
				if (Point[i-2][1]<Point[i-1][1]) Point[i][1]=Arrondir(Point[i-1][1]-Math.abs(Math.random()*(Point[i-1][1]-ymin-1))-0.5);
				else Point[i][1]=Arrondir(Point[i-1][1]+Math.abs(Math.random()*(ymax-Point[i-1][1]-1))+0.5);
			}	
			// The first two ordinates are drawn freely, but must differ by at least 2 so the first
			// direction is clear and later steps have room to reverse.
			if (i ==1) {
				while (Math.abs(Point[0][1]-Point[1][1]) < 2) {
					Point[1][1]=EntreYminYmax();
				}
			}
		
	}
	MaCourbe.ChangeCourbe(xmin,xmax,ymin,ymax,Point,NbPoints);  //Affiche la courbe avec les nouveaux paramètres.
	MesVar2.Tableau(NbPoints,Point);
}




//Procédure d'entrée de la partie Droite.
public void DroiteDE(int module) {
	this.module = module;
	Affichage.removeAll();     //Quoiqu'il arrive !!!
	
    
	if (Tangente) {
		BloqCoef=false;
		if (module == 2) {
			OrdAOrigine = false;
		}
		else OrdAOrigine=true;
		Creation_Objets_Tangente(module);
		InitialiseTangente(module);
	}
	else {
		Creation_Objets_droite(BloqCoef,module);
		InitialiseDroite();
	}
		
	Affichage.repaint();       //Affiche tous les nouveaux objets.
	
	 	 
	// The listeners are added to MesLectGraphCoef after Creation_Objets_Tangente or
	// Creation_Objets_droite has run, so each call attaches them to the panel just created.
	// Affichage.removeAll() has already taken the old one off the screen.
	MesLectGraphCoef.Continuer.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent e) {
				// Ignored while a correction animation is running, so a new question cannot begin
				// in the middle of it.
				if (!IsThread) {
				
					if (!BloqCoef) {
						MesLectGraphCoef.Num.setText("");     //Si le coef était saisi au clavier
						MesLectGraphCoef.Den.setText("1");    //À 1 par secu.
						MesLectGraphCoef.Ord.setText("");
					}
					MesLectGraphCoef.Correction.setEnabled(true);
					MesLectGraphCoef.Cours.setEnabled(true);
					MesLectGraphCoef.Valider.setEnabled(true);
					MesLectGraphCoef.Continuer.setVisible(false);
					RecomDroite();
				}
		}
	});
	
	
	MesLectGraphCoef.Correction.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent e) {
				if (Tangente) {
					// On a tangent, the cursor is clamped to the abscissa range of the plotted
					// points before the correction moves it.
					if (MaCourbe.Curseur < Point[0][0]) MaCourbe.Curseur = Point[0][0];
					if (MaCourbe.Curseur > Point[NbPoints - 1][0]) MaCourbe.Curseur = Point[NbPoints - 1][0];
				}
				
				
				if (!BloqCoef) {     //Mode de correction original.
				
					
					if (!MaCourbe.AffLigne) {
						CorrectionDroiteEqu Tache=new CorrectionDroiteEqu(MaCourbe,xA,yA,xB,yB,Ordb,OrdAOrigine,MesLectGraphCoef);
						Tache.start();
					}
					else {
						if (Tangente) {
							DeplaceTangente Tache=new DeplaceTangente(MaCourbe,xB,MesLectGraphCoef);
							Tache.start();
						}
						
						MaCourbe.AffCoef=true;
						MaCourbe.repaint();  //Affiche le coef et l'équation
						
						// Num/Den are filled in so the denominator is positive. For A(1,2) and
						// B(4,8) this gives 6/3 for both A→B and B→A.
						if (xB>xA) {   //Remplit les zones de la feuille de calcul
							MesLectGraphCoef.Num.setText(new StringBuffer().append(yB-yA).toString());
							MesLectGraphCoef.Den.setText(new StringBuffer().append(xB-xA).toString());
						}
						else {
							MesLectGraphCoef.Num.setText(new StringBuffer().append(yA-yB).toString());
							MesLectGraphCoef.Den.setText(new StringBuffer().append(xA-xB).toString());
						}

						MesLectGraphCoef.Ord.setText(new StringBuffer().append(Ordb).toString());
						if (!Tangente) MesLectGraphCoef.Continuer.setVisible(true);
					}
				}
				else {					//Mode de correction par l'éditeur si le coef est donné
					CorrectionDroite Tache=new CorrectionDroite(MaCourbe,xA,yA,xB,yB,OrdAOrigine,MesLectGraphCoef);
					Tache.start();
				}
				
				MesLectGraphCoef.Correction.setEnabled(false);
				MesLectGraphCoef.Cours.setEnabled(false);
				MesLectGraphCoef.Valider.setEnabled(false);
		}
	});


          
	
	MesLectGraphCoef.Cours.addActionListener(new java.awt.event.ActionListener() {
	   public void actionPerformed(java.awt.event.ActionEvent e) {
			if (!Evaluation) {
				
				if (!Tangente) Presentation("RappelDroite.html",600,420);
				else Presentation("RappelNombreDerive.html",700,520);
			}
			else {
				Passe=true;    //Laisse les erreurs telles quelles, pour quand la feuille sera réaffichée
				if (Tangente) {
					// When a question is skipped in evaluation, it costs its full value: 2 if the
					// ordinate at the origin was asked, 1 otherwise. RecomDroite then adds
					// ErreurQuestion on top, and because Passe is set, note is left alone.
					if (OrdAOrigine) ErrTangente += 2;
					else ErrTangente++; 
				}
				else {
					if (OrdAOrigine) ErrDroite += 2;
					else ErrDroite++;
					
				}
				RecomDroite();
			}
       }
    });
    
	MesLectGraphCoef.Valider.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent e) {

			boolean Err =true;
			if (BloqCoef) {
				// The ordinate is read from the drawn line and rounded before it is compared with
				// Ordb.
				int Num=MaCourbe.Num;	int Den=MaCourbe.Den;	double O=MaCourbe.Droite(0);  //Les erreurs de l'ordonnée calculée ne résistent pas aux arrondis !
				

				if (Evaluation) {
					
					if (OrdAOrigine) {
						if (Arrondir(O) != Ordb) ErreurQuestion=1; 
					}
					// The slopes are compared by cross-multiplication, so equivalent fractions
					// count as equal without any division. For A(0,1) and B(2,5), both 4/2 and 2/1
					// pass, because 4*1 == 2*2.
					if ((yB - yA)*Den != (xB - xA)*Num) ErreurQuestion++;
					Err=false;
						
				}
				else {
				
					if ((yB-yA>0) && (Num<0)) Error("Le coefficient directeur est positif\ndonc la droite devrait monter.");
					else {
						if ((yB-yA<0) && (Num>0)) Error("Le coefficient directeur est n\u00e9gatif\ndonc la droite devrait descendre.");
						else {
							//Bonne réponse ?
							if ( (yB - yA)*Den != (xB - xA)*Num) Error(new StringBuffer("Le coefficient directeur de votre droite est : ").append(Num).append("/").append(Den).append(" !").toString());
							else {    //Bon coef mais l'ordonnée est-elle bonne ?
							
								if (!OrdAOrigine) {  //Droite vierge, on donne la réponse  (l'équation)
									 Encouragement();
									 Err=false;
								}
								else {//OrdAOrigine
									// The ordinate must be close to an integer (within 0.001) and
									// that integer must equal Ordb, which rejects a line that only
									// looks right after rounding.
									if (Math.abs(Arrondir(O)-O)<0.001 && Arrondir(O) == Ordb) {
										Encouragement();
										Err=false;
									}
									else Error(new StringBuffer("Votre droite a le bon coefficient directeur,\nmais son ordonn\u00e9e \u00e0 l'origine est : ").append(Arrondir3(O)).toString());
								}
							}
						}
					}
				}
			}
			else {
			
				// 1024 is used as a marker for unread input: a field that does not parse keeps
				// this value, and the next test reports it. A real entry of 1024 is therefore also
				// seen as missing.
				double Num=1024,Den=1024,O;
			
				try {
					Num=new Double(MesLectGraphCoef.Num.getText());
				}
				catch(NumberFormatException ex) {
					MesLectGraphCoef.Num.requestFocus();
				}
				try {
					Den=new Double(MesLectGraphCoef.Den.getText());
				}
				catch(NumberFormatException ex) {
					MesLectGraphCoef.Den.requestFocus();
				}
				if (Den==1024 | Num==1024) {
					Error("Vous devez saisir un nombre !");
				}
				else if (Math.abs((int) Num-Num)>1E-8) {
					Error("Le num\u00e9rateur doit \u00eatre un entier !");
					MesLectGraphCoef.Num.requestFocus();
				}
				else if (Math.abs((int) Den-Den)>1E-8) {
					Error("Le d\u00e9nominateur doit \u00eatre un entier !");
					MesLectGraphCoef.Den.requestFocus();
				}
				else if ((int) Den==0) {
					Error("Un d\u00e9nominateur n'est jamais nul");
					MesLectGraphCoef.Den.requestFocus();
				}
				else if (Evaluation) { //On ne donne pas les erreurs d'élaboration de l'équation.
					// In evaluation, a wrong slope sets ErreurQuestion to 1 and a wrong ordinate
					// adds 1, so a question costs at most 2. An empty ordinate field is read as 0.
					if ((yB - yA)*(int) Den != (xB - xA)*(int) Num) ErreurQuestion=1;
					if (OrdAOrigine) {			//Si l'ordonnée est à saisir
						if (MesLectGraphCoef.Ord.getText().length()==0) O=0.0;
						else {
							try {
								O=new Double(MesLectGraphCoef.Ord.getText());
							}
							catch(NumberFormatException ex) {
								MesLectGraphCoef.Ord.requestFocus();
								O=1024;
						   	}
						}
						if ((int) O != Ordb) ErreurQuestion++;
					}
					Err=false;
						
				}
				else {   				 //Hors évaluation
				
					if ((yB - yA)*(int) Den != (xB - xA)*(int) Num) {  //Erreur quelconque sur le coef  et d'abord erreur de signe
						// A slope with the right magnitude but the wrong sign is reported on its
						// own, before the other checks.
						if ((yB - yA)*(int) Den == - (xB - xA)*(int) Num) {
							   Error("Erreur de signe !");
						}
						else {   //Reste les erreurs sur la tangente, sur les droites horizontales et nombre nuls
						
						 	if (Tangente) {
								// On a tangent, the rounded cursor position is compared with the
								// tangent abscissa Tx, so the student is told first when the
								// tangent is at the wrong point.
								if (MaCourbe.Arrondir(MaCourbe.Curseur) != MaCourbe.Arrondir(MaCourbe.Tx)) {
									if (!OrdAOrigine) {
										Error(new StringBuffer("Le nombre d\u00e9riv\u00e9e est faux.\nC'est normal, vous n'avez pas plac\u00e9 la tangente au point d'abscisse ").append(xB).toString());
									}
									else {
										Error(new StringBuffer("Le coefficient directeur est faux.\nC'est normal, vous n'avez pas plac\u00e9 la tangente au point d'abscisse ").append(xB).toString());
									}
								}
								else {
									if (!OrdAOrigine) {
										String Ph="Le nombre d\u00e9riv\u00e9e est faux !";
										if (yB==yA) Ph=new StringBuffer(Ph).append("\n\nR\u00e9fl\u00e9chissez !\nLa tangente est horizontale donc le nombre d\u00e9riv\u00e9 est ...").toString();
										else
											if (Num==0) Ph=new StringBuffer(Ph).append("\n\nVotre nombre d\u00e9riv\u00e9 est nul,\nalors que la tangente n'est pas horizontale !").toString();
										Error(Ph);
									}
									else {
										String Ph="Le coefficient directeur est faux !";
										if (yB==yA) Ph=new StringBuffer(Ph).append("\n\nR\u00e9fl\u00e9chissez !\nLa tangente est horizontale donc le coefficient directeur est ...").toString();
										else
											if (Num==0) Ph=new StringBuffer(Ph).append("\n\nVous avez saisi un coefficient directeur nul,\nalors que la tangente n'est pas horizontale !").toString();
										Error(Ph);
										
									}
								}
							}
							else {											   //Erreurs sur les droites
								String Ph="Votre coefficient directeur est faux !";
								// A negative product means the student's sign differs from the
								// true one. A horizontal line (yB==yA) gives zero here and falls
								// to the next branch.
								if (((yB-yA)*(xB-xA)*Num*Den<0)) {
									Ph=new StringBuffer(Ph).append("\n\nLe coefficient directeur est ").toString();
									if ((yB-yA)*(xB-xA)>0) Ph=new StringBuffer(Ph).append("positif.").toString();
									else Ph=new StringBuffer(Ph).append("n\u00e9gatif.").toString();
								}
								else {
									if (yB==yA) Ph=new StringBuffer(Ph).append("\n\nR\u00e9fl\u00e9chissez !\nLa droite est horizontale donc le coefficient directeur est ...").toString();
									else
										if (Num==0) Ph=new StringBuffer(Ph).append("\n\nVous avez saisi un coefficient directeur nul,\nalors que la droite n'est pas horizontale !").toString();
								}
								Error(Ph);
							}
						}
				    }
					else {
                                                             //Le bon coefficient... Que devient la droite ?
						
						if (!OrdAOrigine) {   //Droite vierge, à corriger par l'équation !
							Encouragement();
							Err=false;
                         }
						else {				   //OrdAOrigine est saisie uniquement
							if (MesLectGraphCoef.Ord.getText().length()==0) O=0.0;
							else {
								try {
									O=new Double(MesLectGraphCoef.Ord.getText());
								}
								catch (NumberFormatException ex) {
									MesLectGraphCoef.Ord.requestFocus();
									O=1024;
								}
							}
							if (O==1024) Error("Le coefficient directeur est juste,\nMais je n'arrive pas \u00e0 lire votre ordonn\u00e9e \u00e0 l'origine !");
							else {
								if ((int) O==Ordb) {
									Encouragement();
									Err=false;
								}
								else Error("Le coefficient directeur est juste,\nMais l'ordonn\u00e9e \u00e0 l'origine est fausse !");
							}
						}
					}
				}	
					
			}
			// Outside evaluation, the first error shows the line and the second adds the slope and
			// equation: AffCoef is only set once AffLigne was already true. In evaluation, the
			// next question comes at once.
			if (Err) {
				ErreurQuestion++;		//Crée une erreur.	
				if (Evaluation)	RecomDroite();
				else {
					if (MaCourbe.AffLigne) {
						MaCourbe.AffCoef=true;
					}
					MaCourbe.AffLigne=true;
					MaCourbe.repaint();  //Affiche la droite + coef + équation
				}
			}
			else RecomDroite();
		}
    });
}

public void RecomDroite() {    //Procédure d'entrée pour la droite
		
	if (Evaluation) {
		if (Tangente) ErrTangente+=ErreurQuestion;
		else ErrDroite+=ErreurQuestion;
		
		// The question's value is added only when it was answered: 2 if the ordinate was asked, 1
		// otherwise, minus ErreurQuestion, which may be 0, 1 or 2.
		if (!Passe){					//question laissée: rien ne se passe !
			if (OrdAOrigine) note+=2;
			else note++;
			note-=ErreurQuestion;
		}
		Eval();
	}
	else {
		if (Tangente) InitialiseTangente(module);
		else InitialiseDroite();
		
		Affichage.repaint();
		
		MesLectGraphCoef.Num.requestFocus();
	}
}

public void Creation_Objets_droite(boolean tableau,int module) {
	// The curve takes the top half of the frame and the input panel sits under it, 20 pixels lower
	// and 60 pixels shorter.
	HauteurCourbe=Hauteur/2;

	LargeurCourbe=Largeur-30;
	MaCourbe=new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe);

	MaCourbe.tableau=tableau;     //Affiche l'équation et le coef quand vrai.
	MaCourbe.Droite=true;
	Affichage.add(MaCourbe);
	MesLectGraphCoef=new DialogueLectGraphCoef(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60,module);
	Affichage.add(MesLectGraphCoef);
	
}
}

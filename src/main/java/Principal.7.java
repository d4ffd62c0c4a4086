import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Principal extends JFrame implements ActionListener {

	static boolean IsThread;
	int Largeur, Hauteur, LargeurCourbe, HauteurCourbe;
	double xmin, xmax, ymin, ymax;
	int NbGraduationsAbscisses, NbGraduationsOrdonnees;
	double[][] Point = new double[20][2];
    double[][] PointV = new double[20][2];
	int NbPoints, NbPointsV;
	int Difficulte;
	int ErreurQuestion = 0;
	public int NbInter;
	public Intervalle[] Inter = new Intervalle[8];
	public Intervalle[] InterS = new Intervalle[8];
	String Sol, Rep;
	int NbInterS;                    // Le nb d'intervalles donnés par l'élève.
	public int NbAnt = 0;
	public double Ant;				// L'antécédent à trouver
	public double[] xAnt = new double[8];
	boolean Evaluation = false;
	double note;
	int ErrVariation, PointQuest;
	boolean EnsDef, Lim;
	boolean PremierZoom;
	double ValeurLimite;
	boolean CorrectionV=false;

	JPanel Affichage;
	PanneauCourbe MaCourbe;
	DialogueAntecedents MesAntecedents;
	EnsembleDef MesDef;
	DialogueVariations MesVar;

//------------------------------------------------------------------------

	public void Antecedent(double Ant,int Nb) {
		// Construit Nb points de la courbe qui auront Ant comme ordonnée (Y).
		int position=0;
		int ancposition=-1;
		int compteur=0;
		// quot is the average number of points per slot: 12 points for 3 antecedents gives 4.
		double quot=((double) NbPoints)/Nb;
	    // The abscissas must be drawn and sorted before the ordinates are rewritten, since xAnt
	    // reads Point[position][0].
	    PointHasard();
		for (int i=0; i<Nb; i++) {
			if (i==0)  position = (int)(Math.random()*quot);
			else {
				// Each later antecedent sits at least 2 indices after the previous one, so a point
				// always lies between them; nothing here keeps position below NbPoints or inside
				// the 20-entry Point array.
				int ecart = (int)(Math.random()*((i-position)*quot));
				if (ecart<2) ecart=2;
				ancposition=position;
				position+=ecart;
			}
			Point[position][1]=Ant;
			xAnt[compteur]=Point[position][0]; compteur++;
			boolean sens;
			if (Math.random()<0.5) sens=true; else sens = false;
			// The points between two antecedents all stay at least 1 above Ant or all at least 1
			// below it, so the curve meets the height Ant only at the chosen points.
			for (int j=ancposition+1; j<position; j++)  {
				if (sens) Point[j][1] = Ant+1+ Math.random()*(ymax-Ant-1);
				else Point[j][1] = Ant-1 - Math.random()*(Ant-ymin-1);
			}
		}
		boolean sens;
		if (Math.random()<0.5) sens=true; else sens = false;
		// The points after the last antecedent all go to one side of Ant, so no extra antecedent
		// appears at the end of the curve.
		for (int j=position+1; j<NbPoints; j++)  {
			if (sens) Point[j][1] = Ant+1 +Math.random()*(ymax-Ant-1);
			else Point[j][1] = Ant-1 - Math.random()*(Ant-ymin-1);
		}
	}

	

	public void Correction() {
		for (int i=0; i<8; i++) MaCourbe.Abs_Ant[i]=xAnt[i];
		MaCourbe.Compt_Ant=0;
        MaCourbe.Correct_Parcours = Point[0][0];
		MaCourbe.NbAnt=NbAnt;
		// The step is one hundredth of the span from the first to the last point, so the
		// correction sweeps the curve in 100 steps; with x from -3 to 7 the step is 0.1.
		double pas = (Point[NbPoints-1][0] - Point[0][0])/100;
		Correction_Ant Tache = new Correction_Ant(MaCourbe,NbAnt,pas,Point[NbPoints-1][0],Ant);
		Tache.start();
		MesAntecedents.Correction.setText("Continuez");
	}

	//------------------------------------------------------------------------

	
	public void GraduationHasard() {
		   // xmin is 0 or a negative integer and the window is exactly NbGraduationsAbscisses
		   // wide, so the origin is always visible horizontally; with 10 graduations xmin is
		   // between -8 and 0.
		   xmin = -Math.floor(Math.random()*NbGraduationsAbscisses*0.9);
		   xmax = xmin + NbGraduationsAbscisses;
		   // ymin is at most -1, so y = 0 always lies strictly inside the vertical window.
		   ymin = Math.min(-Math.floor(Math.random()*NbGraduationsOrdonnees*0.9), -1);
		   ymax = ymin + NbGraduationsOrdonnees;
	}

	public void PointHasard() {
		
		boolean oups=true;
		   while (oups) {
			   double Ampx=xmax-xmin-1, Ampy=ymax-ymin;

			   boolean test=true;
			   while (test) {
			   for (int i=0; i<NbPoints; i++) {
				   // Adding 0.5 and shrinking the range by 1 keeps abscissas half a unit inside
				   // [xmin, xmax] before rounding.
				   Point[i][0] = Arrondir(xmin+Math.random()*Ampx+0.5);
				   Point[i][1] = ymin + Math.random()*Ampy;
				
			   }
               // Selection sort on the abscissas only: the ordinates stay in place, which is
               // harmless because they are all random at this stage.
               for (int i = 0; i < NbPoints; i++) {
               	double Min = Point[i][0];
                  int Echge = i;
               	for (int j = i; j < NbPoints; j++) {
               		if (Min > Point[j][0]) {
               			Min = Point[j][0];
               			Echge = j;
               		}
               	}
               	double t = Point[i][0];
               	Point[i][0] = Min;
               	Point[Echge][0] = t;
               }
               test=false;
			   // Draws are repeated until neighbouring abscissas are at least 0.4 apart, so no two
			   // points share an x once rounded.
			   for  (int i=0; i<NbPoints-1; i++)
				   if (Math.abs(Point[i][0]-Point[i+1][0]) < 0.4) test=true;;
			   }
			   // The whole draw restarts while VoitonCourbeExtremite returns true.
			   oups=VoitonCourbeExtremite();
		   }
	}

	// -------- Gestion de l'interface  Ensemble de définition ---------

	public void EnsembleDefintion() {
		ErreurQuestion = 0;
		Affichage.removeAll();
		EnsDef=true;
		Creation_Objets_Def();
		Initialise_Def();
		MesDef.Reponse.requestFocus();
		MesDef.Agrandir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (PremierZoom) 
					Information("Après avoir validé cette fenêtre d'information,\n\nen cliquant sur le graphique tout en maintenant le bouton enfoncé,\nvous pourrez délimiter la zone que vous souhaitez étirer.\n");
				PremierZoom=false;
				MesDef.TailleNormal.setEnabled(true);
				MaCourbe.Agrandir=true;
				MesDef.Agrandir.setForeground(new Color(0,0,255));
				Affichage.repaint();
		}});
		MesDef.TailleNormal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MesDef.TailleNormal.setEnabled(false);
				MaCourbe.Agrandir=false;
				MesDef.Agrandir.setForeground(new Color(0,0,0));
				ZoomAnimation Tache = new ZoomAnimation(MaCourbe,xmin,xmax,MaCourbe.xmin,MaCourbe.xmax);
				Tache.start();
				Affichage.repaint();
		}});

		MesDef.Correction.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (Lim) Information(new StringBuffer("La limite demandée est ").append(ValeurLimite).toString());
				else  Information("Le domaine de définition est :" + Sol + "\n\nContinuons.","Trop d'erreurs");
				Initialise_Def();
				Affichage.repaint();
				}});
		MesDef.Valider.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					MaCourbe.Agrandir=false;
					MesDef.Agrandir.setForeground(new Color(0,0,0));
				    boolean Juste=true; double RepNb = 0;
					Rep=MesDef.Reponse.getText();
                    if (Rep.length()==0) {
                    	if (Lim) Information("La limite existe !");
                    	else Information("Il y a toujours un ensemble de définition !");
                    }
					 else {				    	
					if (Lim) {
						try { RepNb= new Double(Rep).doubleValue();}
						catch (NumberFormatException ex) {MesDef.Reponse.setText("");
								         Error("Illisible !"); Juste=false;}
						if (Juste) {
							if (PasAuDix(RepNb)) Error("La limite est un décimal\nayant au plus un chiffre non nul après la virgule.");
							else {
							if (RepNb==ValeurLimite) {
								Congratulation("Bien, continuons","Réponse juste");
								Initialise_Def();
								Affichage.repaint();
							}
							else {
								Error("Ce n'est pas la limite.");
								ErreurQuestion++;
								// The correction button appears after the second wrong limit, but
								// only after the third wrong domain.
								if (ErreurQuestion>1) MesDef.Correction.setVisible(true);
							}
						}
						
					
					}
					} else
					if (Lave() && ConvertirString()) {
						boolean iop=true; int i=0;
						while (i<NbInterS) {
							// The non-short-circuit | checks both bounds; setting i past NbInterS
							// ends the loop at the first bad bound.
							if (PasAuDix(InterS[i].X())| PasAuDix(InterS[i].Y())) {
								iop=false; i=NbInterS+1;Error("Les bornes sont des décimaux\nayant au plus un chiffre non nul après la virgule.");
							}
							i++;
						}
						if (!iop) return;
						// Intervals are put in order before the coherence and error checks, which
						// compare them with the solution in order.
						if (NbInterS>1) OrdonnerIntervalles();
						if (VerifieCoherence()) {
				         if (ChercheErreurs()) {
				        	 Congratulation("Bien, continuons","Réponse juste");
				        	 Initialise_Def();
				      		 Affichage.repaint();
				         }
				         else {
				        	 ErreurQuestion++;
				        	if (ErreurQuestion>2) MesDef.Correction.setVisible(true);
				        	 Affichage.repaint();
				         }
					}
		}
		}

				}});
		Affichage.repaint();
	}

	public boolean PasAuDix(double x) {
		// True when x has more than one decimal digit: 2.5 gives false, 2.55 gives true.
		if (Math.round(x*10)/10.0 != x) return true; else return false;
	}
	
	
	public void Creation_Objets_Def() {
		HauteurCourbe = Hauteur/2; LargeurCourbe= Largeur-30;
		MaCourbe = new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe);
		Affichage.add(MaCourbe);
		MesDef = new EnsembleDef(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60, Lim);
		if (Difficulte==0) {MesDef.Agrandir.setVisible(false); MesDef.TailleNormal.setVisible(false);}
		else {MesDef.Agrandir.setVisible(true); MesDef.TailleNormal.setVisible(true);}
		Affichage.add(MesDef);
	}

	public void Initialise_Def() {
		MesDef.Reponse.setText("");
		int abscisse =0;
        // At most one point per horizontal graduation, so NbPoints never exceeds
        // NbGraduationsAbscisses.
        NbPoints = (int) Math.min(8 + Difficulte,NbGraduationsAbscisses);
		MesDef.Correction.setVisible(false);
		ErreurQuestion = 0;
		GraduationHasard(); PointHasard();
		switch (Difficulte){
		   case 0 : 
			   NbInter = 1;
			   Inter[0] = new Intervalle(Point[0][0],Point[NbPoints-1][0]);
			   Inter[0].X(false); Inter[0].Y(false);
			   Inter[1] = new Intervalle(Point[NbPoints-1][0],Point[NbPoints-1][0]);
			   break;
		  default :
			    boolean ferme1, ferme2;
		 		NbInter =2;
			    // The split index is between 1 and NbPoints-4, so both intervals hold at least two
			    // points; this requires NbPoints of at least 5.
			    abscisse = (int) (Math.random()*(NbPoints-4))+1;
		        Inter[0] = new Intervalle(Point[0][0],Point[abscisse][0]);
		        Inter[0].X(false); Inter[0].Y(false);
		        if (Math.random()<0.5) ferme1=false; else ferme1=true;
		        if (Math.random()<0.5) ferme2=false; else ferme2 = true;
		        Inter[1] = new Intervalle(Point[abscisse+1][0],Point[NbPoints-1][0]);
		        // One randomly chosen closed/open flag goes to the right end of the first interval
		        // and the other to the left end of the second.
		        if (Math.random()<0.5) {Inter[0].Y(ferme1);Inter[1].X(ferme2);}
		        else {Inter[0].Y(ferme2);Inter[1].X(ferme1);}
		        // When the jump at the split exceeds 1.5, both sides get the same abscissa and
		        // both are closed, making a jump discontinuity instead of a gap.
		        if (Math.random()>0.5 &&(Math.abs(Point[abscisse+1][1]-Point[abscisse][1]) > 1.5)) {
		        	Point[abscisse+1][0]=Point[abscisse][0]; Inter[1].g=Point[abscisse][0];
		        	Inter[0].Y(true); Inter[1].X(true);
		        }
				// The outer ends of the domain are always open.
				Inter[0].X(false);Inter[1].Y(false);
		        break;
		}
		String P = "";
		if (Math.random()<0.3) {
			int i = (int) (Math.random() * (NbPoints));
			// The limit point avoids the two split indices, whose limits are asked only as
			// one-sided ones below.
			if (i==abscisse) i++;
            if (i==abscisse+1) i++;
			P = new StringBuffer("La limite de f(x) lorsque x tend vers ").append(Point[i][0]).append(" est").toString();
			// The ordinate is rounded so that the expected limit can be typed exactly and compared
			// with ==.
			Point[i][1] = Arrondir(Point[i][1]);
			ValeurLimite = Point[i][1];
		} else {
		if (Math.random() < 0.5) {
			Point[abscisse][1] = Arrondir(Point[abscisse][1]);
			ValeurLimite = Point[abscisse][1];
			P = new StringBuffer("La limite à gauche de f(x) lorsque x tend vers ").append(Inter[0].Y()).append(" est").toString();
		}
		else {
			Point[abscisse+1][1] = Arrondir(Point[abscisse+1][1]);
			ValeurLimite = Point[abscisse+1][1];
			P = new StringBuffer("La limite à droite de f(x) lorsque x tend vers ").append(Inter[1].X()).append(" est").toString();
		}
		}
        MaCourbe.indiceAbscisse=abscisse;
		if (Lim)	MesDef.EnonceChange(P);
		Solution();
		if (Difficulte==0)
			MaCourbe.ChangeCourbe(xmin,xmax,ymin,ymax,Point,NbPoints);
			   else
		   MaCourbe.ChangeCourbeLimite(xmin,xmax,ymin,ymax,Point,NbPoints,Inter,NbInter,MesDef);
	}
//------------------------------------------------------------------------	

	// --------- Recherche d'erreurs pour l'interface TableauVariation ----------

	
	public void ErrV(int i, int j, int k) {
		String Ph = "l'abscisse";
		if (k==1) Ph="l'ordonnée";
		Error(new StringBuffer("Regardez, le curseur indique un point,\n").append("dont ").append(Ph).append(" devrait être ").append(
	                                      PointV[i][k]).toString());
		MaCourbe.Curseur=MaCourbe.Point[j][0];
		Affichage.repaint();
		return;
	}
	
	public boolean ErrDF(int i, int j) {
		boolean t=true;
		if (!Mabs(i,j)) {ErrV(i,j,0); t=false;}
		else {
			if (!Mord(i,j)) {ErrV(i,j,1); t=false;}
		}
		return t;
	}
	public int CherSupI(int j){
		int i=1;		
		while (MaCourbe.Point[j][0] > PointV[i][0] && i<NbPointsV) i++;
		return i;
	}

	public void TableauVariation() {
		Affichage.removeAll();
		Creation_Objets_variation();
		InitialiseVariation();
		Affichage.repaint();
		if (!Evaluation) 
		Presentation("PresentationVariation.html",580,240);
		
	 MesVar.Valider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			// Clicks are ignored while an animation thread runs.
			if (!IsThread) {
				boolean PasErreur=true;
			   	// The first and last curve points are checked against the first and last table
			   	// entries before any interior check.
			   	PasErreur=ErrDF(0,0);
			       if (PasErreur) PasErreur=ErrDF(NbPointsV-1,NbPoints-1);
			       if (PasErreur)
			       for (int j=0; j<NbPoints; j++) {
				     for (int i=0; i<NbPointsV; i++) {
				    	if (Mabs(i,j)) {
				    		if (!Mord(i,j)) {
				    			ErrV(i,j,1);PasErreur=false;break;
				    		}
				    	} 
				     }
				     if (!PasErreur) break;	 // On s'arrête à la première erreur trouvée
			       }
			       if (PasErreur)
			       for (int j=1; j<NbPoints; j++) { 
			    	   int i=CherSupI(j);
			    	   if (!Mabs(i,j)) {
			       double Ma = Math.max(PointV[i-1][1],PointV[i][1]);
			       double Mi = Math.min(PointV[i-1][1],PointV[i][1]);
			       
			          	if (Arrondir(MaCourbe.Point[j][1]) > Ma) {
				          PasErreur=false;
				          MaCourbe.Curseur = MaCourbe.Point[j][0];
				          Affichage.repaint();
				          Error( new StringBuffer("Regardez, le curseur indique un point,\n").append("dont l'ordonnée est trop grande.\n").append(
				            "Elle devrait être inférieure à ").append(Ma).toString());
				          break;
			           }
			          	else
			       if (Arrondir(MaCourbe.Point[j][1]) < Mi) {
				          PasErreur=false;
				          MaCourbe.Curseur = MaCourbe.Point[j][0];
				          Affichage.repaint();
				          Error(
				          new StringBuffer("Regardez, le curseur indique un point,\n").append("dont l'ordonnée est trop petite.\n").append(
				           "Elle devrait être supérieure à ").append(Mi).toString());
				          break;
			           }   			   
			      }
			   }
			       if (PasErreur) {
				       for (int j=1; j<NbPoints-1; j++)
					    {int i=CherSupI(j);
					     // The direction is tested only for two consecutive curve points inside
					     // the same table segment.
					     if (!Mabs(i,j) && !Mabs(i,j+1) &&     
					        (i==CherSupI(j+1))) {
					   if ((PointV[i][1]>PointV[i-1][1] && Point[j+1][1]<Point[j][1])) {
					                PasErreur=false; MaCourbe.Curseur = MaCourbe.Point[j][0];
				                    Affichage.repaint();
					                Error( new StringBuffer("Votre courbe est décroissante sur [ ").append(Arrondir(Point[j][0])).append(" ; ").append(
			                            Arrondir(Point[j+1][0])).append(" ],\n").append("alors qu'elle devrait être croissante.").toString());	
					   }
					   if ((PointV[i][1]<PointV[i-1][1] && Point[j+1][1]>Point[j][1])) {
					           PasErreur=false;  MaCourbe.Curseur = MaCourbe.Point[j][0];
				                    Affichage.repaint();
					                Error("Votre courbe est croissante sur [ " +Arrondir(Point[j][0])+ " ; " +
			                            Arrondir(Point[j+1][0])+" ],\n" +"alors qu'elle devrait être décroissante.");	
					   }
					   }
					     }
			       }
			     
			       if (PasErreur)
			       for (int i=1; i<NbPointsV-1; i++) {
			    	 int j=1;
			    	 while (!Mabs(i,j) && j<NbPoints) j++;
			    	 if (j==NbPoints) {
			    		 PasErreur=false;
			    		 MaCourbe.Curseur = PointV[i][0];
	                     Affichage.repaint();
    		             Error(new StringBuffer("Regardez, le curseur indique un point,\n").append("dont l'ordonnée devrait être ").append(PointV[i][1]).toString());
	                     break;
			    	 }
			       }
			       
			       if (PasErreur) {
			    	    if (Evaluation) {
			    	    	// In evaluation the question earns PointQuest less the errors made,
			    	    	// never below zero.
			    	    	ErrVariation+=ErreurQuestion; note +=Math.max(PointQuest-ErreurQuestion,0); ErreurQuestion = 0;
			    	    	Eval();
			    	    }
			    	    else { Encouragement();  InitialiseVariation(); Affichage.repaint();}
			       }
			       else {ErreurQuestion++;
			        // Once the errors use up PointQuest in evaluation, the question ends with no
			        // points.
			        if (PointQuest - ErreurQuestion <=0 && Evaluation) {ErreurQuestion = 0;	ErrVariation += PointQuest; Eval();}
			       }
			}
			}}
		 );
	 
	 MesVar.Correction.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent e) {
		 		if (Evaluation) {ErrVariation+=PointQuest; Eval();}
		 		else if (!IsThread) {
		 			// The first click shows the correction and disables Valider; the second moves
		 			// to a new question.
		 			if (CorrectionV) {InitialiseVariation(); Affichage.repaint();}
		 			else {CorrectionV();CorrectionV=true; MesVar.Correction.setText("Continuez");MesVar.Valider.setEnabled(false);}
		 		}
		 	}});
	 
	
	}
	public void CorrectionV() {
		CorrectionVariations Tache= new CorrectionVariations(MaCourbe,NbPointsV,PointV);
		Tache.start();
	}

//--------------------------------------------------------------------------------
	
}

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Principal extends JFrame implements ActionListener
	{
	int Largeur;
	int Hauteur;
	int LargeurCourbe;
	int HauteurCourbe;
	
	double xmin;       //Les bornes de la fenetre en x, en y
	double xmax;
	double ymin;
	double ymax;
	
	int NbGraduationsAbscisses;
	
	double[][] Point = new double[20][2];
	int NbPoints;
	int Difficulte;
	int ErreurQuestion;
	
	//------------ VARIABLES ELEMENTS DES TYPES D'EXERCICES PROPOSES
		
	//------------ Variables Inequations ----------------------
		
	public boolean Apprentissage;   //distingue le mode apprentissage du mode révision
		
	public double sup;
	public double inf;
	public double borne1;
	public double borne2;
	
	public int[] Indice = new int[8];
	public int CompteurIndice;
	
	public int NbInter;
	public Intervalle[] Inter = new Intervalle[8];
	
	public boolean Inegalite1;  //true si l'inegalite est stricte en inf
	public boolean Inegalite2;  //... en sup
	
	public boolean UneBorne;
	public boolean PasSolIneq;
	public boolean SansSingleton = false;
	
	public String Ineq;
	public double Extremite;
	String Sol;
	String Rep;
	public int NbAnt = 0;
	public double Ant;
	public double[] xAnt = new double[8];
	public double Image;
	public double Anteced;
	public boolean Phrase;
	
	boolean Evaluation = false;

	double note;
	int NbIneqEval = 0;
	boolean AvecIneq = false; 

	
	int NbreQuestImage;
	int ErrImage;
	
	boolean Aide = false;
	 
	JPanel Affichage;
	BarreDiff Power;
	PanneauCourbe MaCourbe;
	DialogueImages MesImages;
	DialogueInequation MesInequations;
    	
	
	//-------------------------------------------------------------
	//------------- MESSAGES D'ERREUR---------------------
	//-------------------------------------------------------------
	public void MsgErr(String Ph)
		{
		JOptionPane.showMessageDialog(this,"Dois-je comprendre que \"" + Ph + '"' + " ?","Intervalle incohérent", JOptionPane.ERROR_MESSAGE); 
		}
	public void MsgErr2(String Ph)
		{
		JOptionPane.showMessageDialog(this,Ph,"Simplifiez votre écriture", JOptionPane.ERROR_MESSAGE); 
		}
	
	public void Retire()
		{
		// Drops the first character of Rep; Rep must be non-empty or substring throws.
		Rep = Rep.substring(1,Rep.length());
		}
	
	/**
	 * Parses one leading number (optional minus, digits, at most one dot) off the front of Rep
	 * into Extremite and removes it from Rep; returns false and shows an error when the prefix is
	 * not a number. Rep must be non-empty.
	 */
	public boolean RecupereNb()
		{
		int i = 0;
		int virgule = 0;
		boolean Continue = true;
		boolean PasErr = true; //True si la chaine est un nombre compréhensible
		if(Rep.charAt(0) == '-') i = 1;
		while (Continue)
			{
			while(EstCeChiffre(i))i++;
			
			// The scan reached the end of Rep, so i is stepped back to point at the last character
			// of the number.
			if(i == Rep.length())
				{
				Continue = false;
				i--;
				}
			else
				{
				if (Rep.charAt(i) == '.')
					{
					virgule++;
					i++;
					}
				else
					{
					Continue = false;
					i--;
					}
				// A second dot ends the scan and marks the text as unreadable, e.g. "1.2.3".
				if(virgule == 2) 
					{
					Continue = false;
					PasErr = false;
					}
				}
			}
		//On a un seul nombre dans Rep, du caractère 0 à i
		Continue = true;
		if (PasErr)
			{
			// Characters 0 to i inclusive hold the candidate number, e.g. "3.5]" gives i = 2 and
			// Mot = "3.5".
			String Mot = Rep.substring(0,i+1);
			try
				{
  				// A lone "-" or "." still reaches here and is rejected by the
  				// NumberFormatException branch.
  				Extremite = new Double(Mot).doubleValue();
				}
			catch (NumberFormatException ex) 
				{
				PasErr = false;
				}
				
			if (PasErr) 
				{
				// When the number used up the whole string, Rep becomes empty, so the caller must
				// check its length before reading another character.
				if(i+1 >= Rep.length()) Rep = "";
				else Rep = Rep.substring(i+1,Rep.length());
				}
			}
		if (!PasErr)
			{
			Continue = false;
			Error("Je ne comprends pas \"" + Rep.substring(0,i+1) + '"' + "." );
			} 
		return Continue;
		}
	
	/**
	 * True only when position i exists in Rep and holds an ASCII digit 0 to 9; an index past the
	 * end gives false, which stops the digit loop in RecupereNb.
	 */
	public boolean EstCeChiffre(int i)
		{
		char carac[] = {'0','1','2','3','4','5','6','7','8','9'};
		boolean Continue = false;
		if(i < Rep.length())
			{
			for (int j =0;j<10;j++)
				{
				if(Rep.charAt(i)== carac[j]) Continue = true;
				}
			return Continue;
			}
		else return Continue;
		}
 	
	
	/**
	 * Builds a new inequality exercise, draws its curve and resets the answer panel. In learning
	 * mode the difficulty is forced to 1 and exactly one solution interval is required.
	 */
	public void Initialise_Inequation()
		{
		
		Aide = false;
		if(Apprentissage)
			{
			Difficulte = 1;
			AvecIneq = true;
			NbIneqEval = 1;
			}
		FabriqIneq();
		// Redraws until no solution interval reduces to a single point.
		if(SansSingleton)
			{
			boolean cont = true;
			while (cont)
				{
				cont = false;
				for (int i =0;i<NbInter;i++)
					if (Inter[i].Point()) cont = true;
				if(cont) FabriqIneq();
				}
			}
		
		//Filtre sur l'apprentissage mode majorant
		if(Apprentissage)
			{			
			while(Inter[0].Point()|((Inter[0].X() == Point[0][0]) && (Inter[0].Y() == Point[NbPoints-1][0])))  FabriqIneq();
			}
		// Reset so later calls to FabriqIneq accept any number of intervals again.
		AvecIneq = false; 
			
		MaCourbe.ChangeCourbe(xmin, xmax, ymin, ymax, Point, NbPoints);
		MesInequations.Enonce.setText(Ineq);
		MesInequations.Valider.setText("Valider votre réponse");

		MesInequations.Aucune_Reponse.setEnabled(true);
				
		MesInequations.Aucune_Reponse.setEnabled(true);
		MesInequations.BouttonCorrection.setEnabled(true);
	
		if (Evaluation )
			{
			MesInequations.BouttonCorrection.setText("Je passe la question et je perds les points");
			MesInequations.BouttonCorrection.setVisible(true);
			}
		
		else
			{
			
			MesInequations.BouttonCorrection.setVisible(false);
			MesInequations.Aide.setVisible(true);

			}
	
		//Pour tricher
		int v = 0;
		// Fills MaCourbe.Triche with the rounded interval end points and their function values, so
		// ArrondirFonction returns these stored values instead of recomputing; each single point
		// uses one slot, each real interval uses two.
		for(int i = 0;i<NbInter;i++)
			{
			if(Inter[i].Point())
				{
				MaCourbe.Triche[v][0] = (float)Arrondir(Inter[i].X());
				MaCourbe.Triche[v][1] = (float)MaCourbe.Fonction(Inter[i].X());
				v++;
				}
			else
				{
				MaCourbe.Triche[v][0] = (float)Arrondir(Inter[i].X());
				MaCourbe.Triche[v][1] = (float)Arrondir3(MaCourbe.Fonction(Inter[i].X()));
				v++;
				MaCourbe.Triche[v][0] =(float) Arrondir(Inter[i].Y());
				MaCourbe.Triche[v][1] = (float)Arrondir3(MaCourbe.Fonction(Inter[i].Y()));
				v++;
				}
			}
		MaCourbe.NbTriche = v;
		
		if(Apprentissage)
			{
			MaCourbe.borne1 = borne1;
			MaCourbe.borne2 = borne2;
			MaCourbe.AfficheBarreIneq = true;
			}
		}

	/**
	 * Keeps drawing exercises until the interval count equals NbIneqEval. When AvecIneq is false
	 * the first draw is accepted, since NbIneqEval is set from the result. After more than 5 tries
	 * the difficulty rises by one each pass, capped at 6.
	 */
	public void FabriqIneq()
		{
		int cpte =0;
		// Starts one above the target so the loop body runs at least once.
		NbInter = NbIneqEval +1;
		while (!(NbInter == NbIneqEval))
			{
			PasSolIneq = false;
			Exo_Inequation_Calculs();
			InequationSolution();
			if(!AvecIneq) NbIneqEval = NbInter;
			cpte++;
			if(cpte > 5) Difficulte = Math.min(Difficulte+1,6);
			}
		}
	
	public void Creation_Objets_Inequation()
		{
		
		HauteurCourbe = Hauteur/2;
		LargeurCourbe = Largeur-30;
		MaCourbe = new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe); Affichage.add(MaCourbe);
		MesInequations = new DialogueInequation(10,HauteurCourbe + 20,LargeurCourbe,HauteurCourbe - 60); Affichage.add(MesInequations);	
		}
	
	public void Correction_Inequation()
		{
		MaCourbe.Curseur = Point[NbPoints-1][0];
		
		MaCourbe.CurseurPixel = MaCourbe.Absc(MaCourbe.Curseur);
		MaCourbe.CursX = MaCourbe.CurseurPixel;
		MaCourbe.CompteurInter = 0;
		MaCourbe.CompteurPoint = 0;
		for (int i = 0;i<NbInter;i++)
			MaCourbe.PixelisationIntervalle(Inter[i]);
		MaCourbe.Correct_Ineq = true;
		}

	/**
	 * Redraws the curve while any segment slope is below 0.2 in absolute value, which keeps flat
	 * runs from sitting exactly on a bound, or while VoitonCourbeExtremite asks for a redraw.
	 */
	public void Exo_Inequation_Calculs()
		{
		
		boolean recomence = true;
		
		while(recomence)
			{
			Exo_Inequation_Calculs2();
			
			recomence = false;
			for (int i =1;i<NbPoints;i++)
				{
				if(Math.abs((Point[i][1] - Point[i-1][1])/(Point[i][0] - Point[i-1][0] )) < 0.2) recomence = true;
				}
				
			
			recomence |= VoitonCourbeExtremite();
			}
		
		}

	public void Exo_Inequation_Calculs2()
		{
		int ecart;
		int ancposition;
		
		int position = 0;
		GraduationHasard();
		// Difficulte 3 with 20 graduations gives 11 points; the count never exceeds the number of
		// graduations.
		NbPoints = Math.min(8+Difficulte,NbGraduationsAbscisses);
		PointHasard();
		//1-Définition du nombre d'antécédents
		NbAnt = Math.min((int)(Math.random()*(Difficulte+1)),NbPoints/2);
		// This overrides the random count on the line above, so NbAnt is always min(Difficulte+1,
		// NbPoints/2), clamped to 1..8 to fit Indice and xAnt.
		NbAnt = Math.min(Difficulte+1,NbPoints/2);
		if(NbAnt == 0)NbAnt = 1;
		if(NbAnt > 8)NbAnt = 8;
		//2-Recherche des sup et inf de la solution
		sup = Arrondir((Math.random()*(ymax -ymin-3)+(ymin+3)));
		inf = Arrondir((Math.random()*(sup - ymin -2)+ymin));
		//3-Boucle calculant les n points antecedents prenant la valeur sup ou inf.
		double quot = (double)NbPoints/NbAnt;
		CompteurIndice = 0;
		for(int i = 0;i<NbAnt;i++)
			{
			// The step to the next point that lies on a bound is at least 2, so the in-between
			// points can leave the band.
			ecart  = (int)(Math.random()*((i-position)*quot));
			if(ecart < 2) ecart = 2;
			ancposition = position;
			position += ecart;
			Indice[CompteurIndice] = position;
			CompteurIndice++;
			if (Math.random() < 0.5) Point[position][1] = sup;
			else Point[position][1] = inf;
			
			//Le premier déplacement peut être complétement dans l'intervalle ou exterieur.
			if (i ==0)
				{
				if (Math.random()<0.2)
					{
					for (int j = 0;j<position;j++)
						{
						// Point values drawn here fall strictly between inf+0.5 and sup-0.5, so
						// they are inside the band and never equal to a bound.
						Point[j][1] = inf + Math.random() * (sup - inf -1) + 0.5;
						}
					}
				else if(Point[position][1] == sup)
					{
					for (int j = 0;j<position;j++) Point[j][1] = sup + 1 + Math.random()*(ymax - sup);
					}
				else for (int j = 0;j<position;j++) Point[j][1] = inf - 1 - (Math.random()*Math.abs(inf - ymin));
				}
		
			//Du point antecedent précédent à l'anticédent courant trois possibilités très ou mal ou peu probables.
			if(i != 0)
				{
				for(int j = ancposition+1; j < position;j++) Point[j][1] = inf + Math.random() * (sup - inf -1) + 0.5; //Très probable.
				if((Point[position][1] == sup) && (Point[ancposition][1] == sup) && (Math.random() < 0.9) && (sup < (ymax - 0.6)))
					for (int j = ancposition+1;j<position;j++) Point[j][1] = sup + 1 + Math.random()*(ymax - sup); //Peu probable
				if((Point[position][1] == inf) && (Point[ancposition][1] == inf) && (Math.random() < 0.9) && (inf > (ymin + 0.6)))  
					for (int j = ancposition+1;j<position;j++) Point[j][1] =  inf - 1 - (Math.random()*(inf - ymin));
				}
			
			// Fin de la boucle sur i.			
			}
		// Du dernier antecedent (d'indice position ) jusqu'à la fin on reste dans l'intervalle.
				for (int j = position+1;j<NbPoints;j++) Point[j][1] = inf + Math.random() * (sup - inf -1) + 0.5;
		
		//5-Choix des < et ≤
		
		 if (Math.random() < 0.5) Inegalite1 = true; else Inegalite1 = false; 
		 if (Math.random() < 0.5) Inegalite2 = true; else Inegalite2 = false;
		 
		borne1 = inf;
		borne2 = sup;
		
		//6- Ineq de la forme x > Truc ou x < Truc.
		if(UneBorne) 	
			{
			if (Math.random() < 0.5)
				{
				// The value -1024 (or 1024 for borne2) is a marker for "no bound on this side";
				// EnonceIneq and AideIneq test for it to omit that side.
				borne1 = -1024;
				if (Math.random() <0.3)  borne2 = inf;
				if(Point[0][1] <= ymin) Point[0][1] = (inf+ymin)/2;
				if(Point [NbPoints][1] <= ymin) Point[NbPoints][1] = (inf+ymin)/2;
				
				}
			else 
				{
				borne2 = 1024;
				if (Math.random() <0.3)  borne1 = sup;
				if(Point[0][1] >= ymax) Point[0][1] = (sup+ymax)/2;
				if(Point [NbPoints][1] >= ymax) Point[NbPoints][1] = (sup+ymax)/2;
				}
			}
		
		Ineq = EnonceIneq(" f(x) ");
		}
	 
	 /**
	  * Builds the statement text, for example "1.5 < f(x) ≤ 3.2", dropping a side whose bound is
	  * ±1024.
	  */
	 public String EnonceIneq(String f)
	 	{
	 	String Ph;
	 	Ph =  Double.toString(borne1);
		if(!(borne1 == -1024))
			{
		    if (Inegalite1) Ph += " <";
			else Ph += " ≤";
			}
		else Ph ="";
		Ph += f;
		if(!(borne2 ==1024))
			{
		    if(Inegalite2) Ph += "< ";
		    else Ph +=  "≤ ";
		    Ph += Double.toString(borne2);
			}
		return Ph;
	 	}
	 
	 public void AideIneq(DialogueInequation Obj)
	 	{
	 	Obj.Aide.setVisible(false);
		Obj.T1.setVisible(true);
		
		JLabel J = Obj.T2;
		
		if(!(Math.abs(borne1) == 1024))
			{
			if (Inegalite1) J.setText("au dessus de la droite marron d'équation y = " + Double.toString(borne1) + " (droite exclue)");
			else J.setText("au dessus de la droite marron d'équation y = " + Double.toString(borne1) + " (droite comprise)");
			J.setVisible(true);
			J = Obj.T3;
			
			}
		if(!(Math.abs(borne2) == 1024))
			{
			if(Inegalite2) J.setText("en dessous de la droite violette d'équation y = " + Double.toString(borne2) + " (droite exclue).");
			else J.setText("en dessous de la droite violette d'équation y = " + Double.toString(borne2) + " (droite comprise).");
			J.setVisible(true);
			}
		
		Obj.Puce1(true);
		if(!UneBorne)Obj.Puce2(true);
	 	}
	 	
	 /**
	  * Scans the points in order and groups the points that lie inside the band into intervals,
	  * using the closed test so that neighbours lying exactly on a strict bound still become open
	  * interval ends. A point with no closed-band neighbour becomes a singleton.
	  */
	 public void InequationSolution()
		{
		int k;
		int l;
		int j;
		NbInter = 0;
		for(int i = 0;i<NbPoints;i++)
			{
			if (SuisJeDedans(i))
				{
				k = i-1; if (i==0) k = 0;
				l = i+1; if(i==NbPoints - 1)  l = i;
				
				if(SuisJeDedansFerme(k)|SuisJeDedansFerme(l))
					{
					if(SuisJeDedansFerme(k)) j = k; else j = i;
					
					
				
					while(SuisJeDedans(i) && i<NbPoints)i++;
					if((i == NbPoints)|!SuisJeDedansFerme(i))i--;
					Inter[NbInter] = new Intervalle(Point[j][0],Point[i][0]);
				
					// An end is open only when it sits on a bound that is strict; any other end is
					// closed.
					if(Point[j][1] == borne1) Inter[NbInter].X(Inegalite1);
					else if(Point[j][1] == borne2) Inter[NbInter].X(Inegalite2);
					else Inter[NbInter].X(false);
					if(Point[i][1] == borne1) Inter[NbInter].Y(Inegalite1);
					else if(Point[i][1] == borne2) Inter[NbInter].Y(Inegalite2);
					else Inter[NbInter].Y(false);
					}
				else  Inter[NbInter] = new Intervalle(Point[i][0]);
				
				NbInter++;
				}
			}
		for (int i = 0;i<NbInter;i++)
			{
			if (!Inter[i].Point())
				if (Inter[i].X() == Inter[i].Y()) Inter[i].point = true;
			}
		Solution();
		}
	
	/**
	 * Writes the solution in French notation, where ]a , b[ is open, and joins the intervals with
	 * ⋃.
	 */
	public void Solution()
		{
		Sol = "";
		for (int i = 0;i<NbInter;i++)
			{
			if(Inter[i].Point())Sol += '{' + Double.toString(Inter[i].X()) + '}';
			else
				{
				if (Inter[i].OuvertaG())Sol += ']';
				else Sol += '[';
				Sol += Double.toString(Inter[i].X()) + " , " + Double.toString(Inter[i].Y());
				if (Inter[i].OuvertaD()) Sol += '[';
				else Sol += ']';
				}
			if (!(i == NbInter -1))Sol += " ⋃ ";
			}
		}
	 
	/**
	 * Inside the band with strict bounds taken into account: a point on a strict bound is outside.
	 */
	public boolean SuisJeDedans(int i)
		{
		boolean reponse;
		reponse = SuisJeDedansFerme(i);
		if (borne1 == Point[i][1] && Inegalite1) reponse = false;
		if (borne2 == Point[i][1] && Inegalite2) reponse = false;
		return reponse;	
		}
	
	public boolean  SuisJeDedansFerme(int i)
		{
		boolean reponse = false;
		if (borne1 <= Point[i][1] && Point[i][1] <= borne2) reponse = true;
		return reponse;	
		}	
	
		
	/**
	 * One decimal: 2.46 becomes 2.5.
	 */
	public double Arrondir(double nb)
		{
		return Math.round(nb*10)/10.0;
		}
		
	public double Arrondir3(double nb)
		{
		return Math.round(nb*1000)/1000.0;
		}	
	
	/**
	 * Returns f(x) to three decimals, taking the stored Triche value when x, rounded to one
	 * decimal, matches a stored abscissa.
	 */
	public double ArrondirFonction(double x)
		{
		double retour = MaCourbe.Fonction(x);
		for (int v = 0;v< MaCourbe.NbTriche;v++)
			{
			if(((float)Arrondir(x) == MaCourbe.Triche[v][0])) 	retour = MaCourbe.Triche[v][1];
			}
		return Arrondir3(retour);
		}
		
	public void Exo_Image()
		{
		Affichage.removeAll();
		Creation_Objets_Images();
		Initialise_Images();
		
		Power.Barre(Difficulte);
		Power.repaint();
		
		MesImages.Reponse.requestFocus();
		
		MesImages.Valider.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				double Rep;
				try
					{
  					Rep = new Double(MesImages.Reponse.getText()).doubleValue();
					}
				catch (NumberFormatException ex) 
					{
					MesImages.Reponse.setText("");
					Rep = 1024;
					}
				 // A tolerance of 0.102 accepts answers that are off by about one tenth. Text that
				 // cannot be parsed becomes 1024, far from any value on the axis, so it always
				 // counts as wrong.
				 if (Math.abs(Image - Rep) <0.102)
					{
					Congratulation("Vous avez raison.","Bonne réponse");
					ErreurQuestion = 0;
					}	
				else
	    			{
					String Ph;
					ErreurQuestion = 1;
					if(Phrase) Ph = "L'image de " + Double.toString(Anteced) + " est " + Double.toString(Image);
					else Ph = "f(" + Double.toString(Anteced) + ") = " + Double.toString(Image);
					Ph += ". Regarder le graphique.";
					
					MaCourbe.Curseur = Anteced;
					Affichage.repaint();
					// A wrong answer lowers the difficulty by one, never below 0.
					Difficulte = Math.max(Difficulte-1,0);
					Power.Barre(Difficulte);
					Power.repaint();
					Error(Ph);
					if (Evaluation)Information("On continue avec un nouvel exercice." , "Avertissement");
					}
				if(Evaluation)
					{
					NbreQuestImage++;
					ErrImage += ErreurQuestion;
	 				if (ErreurQuestion == 0)note ++;
	 				ErreurQuestion = 0;
	 				Eval();
	 				}
	 			else
		 			{
		 			MesImages.Reponse.setText("");
		 			Initialise_Images();
					Affichage.repaint();
		 			}
				}
			});
		Affichage.repaint();
		}	
	
	public void Initialise_Images()
		{
		Anteced = Exo_Images_Calculs();
		// For the image exercise, Ant is the y value and the returned x is one of its antecedents,
		// so the expected answer f(Anteced) is Ant.
		Image = Ant;
		MaCourbe.ChangeCourbe(xmin, xmax, ymin, ymax, Point, NbPoints);
		MaCourbe.NbTriche = 0;
		if (Math.random() > 0.5) Phrase = true;
		else Phrase = false;
		
		String Ph = "f(" + Anteced + ") =";
		if (Phrase) Ph = "L'image de " + Anteced + " par f est ";
		MesImages.ChangeEnonce(Ph);
		}
		
	public void Creation_Objets_Images()
		{
		
		HauteurCourbe = Hauteur/2;
		LargeurCourbe = Largeur-30;
		MaCourbe = new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe); Affichage.add(MaCourbe);
		MesImages = new DialogueImages(10,HauteurCourbe + 20,LargeurCourbe,HauteurCourbe - 100); Affichage.add(MesImages);	
		}

	public double Exo_Images_Calculs()
		{
		//1-Définition du nombre d'antécédents
		GraduationHasard();
		NbPoints = Math.min(8+Difficulte,NbGraduationsAbscisses);
		
		NbAnt = Math.min((int)(Math.random()*5),NbPoints/2);
		if(NbAnt == 0)NbAnt = 1;
		if(NbAnt > 8)NbAnt = 8;
		// The value is pulled at least one unit inside the y window, then rounded to one decimal.
		Ant = Math.random() * (ymax - ymin) + ymin;
		if(Ant < (ymin + 1)) Ant += 1;
		if(Ant > (ymax - 1)) Ant -= 1;
		Ant = Arrondir(Ant);
		Antecedent(Ant, NbAnt);
		// Picks one of the NbAnt antecedents filled in by Antecedent.
		return xAnt[(int)(Math.random()*(NbAnt))];
		}
	}

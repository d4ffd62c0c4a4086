import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class Principal extends JFrame implements ActionListener {

	private static final long serialVersionUID = 698667084836171251L;

	ImageIcon Toto, Attention, Triste;
	/**
	 * Public and static so other classes can ask running timers to stop.
	 */
	public static boolean StopChronos = false ;
	static boolean IsThread ;
	final int DiffMax = 6 ;
		
	int Largeur, Hauteur, LargeurCourbe, HauteurCourbe;
	double xmin,xmax,ymin,ymax;
	int NbGraduationsAbscisses, NbGraduationsOrdonnees;
	/**
	 * Point and PointV each hold up to 20 points as x and y pairs; NbPoints and NbPointsV give how
	 * many are used.
	 */
	double[][] Point = new double[20][2];
	double[][] PointV = new double[20][2];
	int NbPoints, NbPointsV ;
	int Difficulte, Erreur, NbQuestion, ErreurQuestion;
	public Object o = this ;
	boolean ExoInequation = false;
	boolean Doucement = false;
	int Doux = 0;
	public boolean Apprentissage ;
	public double sup, inf, borne1, borne2;
	/**
	 * Indice, Inter, InterS and xAnt hold at most 8 entries, so interval and antecedent counts
	 * must stay at or below 8.
	 */
	public int[] Indice = new int[8];
	public int CompteurIndice;
	public int NbInter;
	public Intervalle[] Inter = new Intervalle[8];
	public Intervalle[] InterS = new Intervalle[8];
	public boolean Inegalite1, Inegalite2, UneBorne, PasSolIneq;
	public boolean SansSingleton = false;
	public boolean Tangente = false;
	public String Ineq;
	public double Extremite;

	String Sol;
	String Rep;
	final char guil = '"';
	int NbInterS;
	boolean Recom;
	int xA,yA,xB,yB,Ordb;
	boolean BloqCoef,OrdAOrigine;

	public int module ;
	public boolean Preums = true;
	public int NbAnt = 0;
	public double Ant;
	public double[] xAnt = new double[8];
	public String Info;
	public boolean Exo_Ant;
	public boolean CorrectionAnt = false;
	public double Image;
	public double Anteced;
	public boolean Phrase;

	String NomEvaluation;
	boolean Passe, PasDernierEval;
	boolean Evaluation=false;
	int EvalIter;
	int[] EvalExo;
	double note ;
	int NbAntEval=0 ;
	int NbIneqEval=0 ;
	boolean AvecAnt = false;
	boolean AvecIneq = false ;

	int NbreQuestImage,NbreQuestAnt, NbreQuestEqu, NbreQuestIneq, NbreQuestVariation, 
	ErrVariation, PointQuest, ErrImage, ErrAnt, ErrEqu, NbreQuestDroite, ErrDroite, NbreQuestTangente, ErrTangente;
	boolean Aide=false;
	float ErrCrochet, ErrIneq;
	boolean Crochet;
	String Path;
	String Nom = "";
	String Bilan;
	final int NbResult = 7;
	/**
	 * Resultat has NbResult slots; the size is written twice and both must change together.
	 */
	String[] Resultat = new String[7];
	
	boolean EnsDef;
	boolean Lim ;
	boolean PremierZoom ;
	double ValeurLimite;
	boolean CorrectionV = false;
	Container Content;
	//////////////////////SOMMAIRE//////////////////////////////////
	JMenuItem Exo_Nombre_Derive=new JMenuItem("Nombre d\u00e9riv\u00e9");
	JMenuItem Exo_Tangente=new JMenuItem("Equation tangente");
	JMenuItem Exo_Def=new JMenuItem("Ensemble de d\u00e9finition simple");
	JMenuItem Exo_Defc=new JMenuItem("Ensemble de d\u00e9finition");
	JMenuItem Exo_Lim=new JMenuItem("Limites");
	JMenuItem Exo_Images = new JMenuItem("Images");
	JMenuItem Exo_Antecedents=new JMenuItem("Antécédents");
	JMenuItem Exo_Equation=new JMenuItem("Equations");
	JMenuItem Exo_InEquation=new JMenuItem("Inéquations");
	JMenuItem Exo_InEquationApprentissage=new JMenuItem("Inéquations faciles");
	JMenuItem Exo_InEquationSansG=new JMenuItem("Inéquations sans singleton");
	JMenuItem Exo_DoubleInEquation=new JMenuItem("Double inéquations");
	JMenuItem Exo_variation=new JMenuItem("Tableaux de variations - Courbe");
	JMenuItem Exo_variation2=new JMenuItem("Courbe - Tableaux de variations");
	JMenuItem DCoef = new JMenuItem("Droite - Coefficient directeur");
	JMenuItem CoefD = new JMenuItem("Coefficient directeur - Droite");
	JMenuItem EquD = new JMenuItem("Equation - Droite");
	JMenuItem DEqu = new JMenuItem("Droite - Equation");
	JMenuItem Quitter = new JMenuItem("Quitter");
	JMenuItem EvalImaAnt=new JMenuItem("Images et antécédents");
	JMenuItem EvalIneq =new JMenuItem("Images, antécédents, équations, et inéquations");
	JMenuItem EvalVariation=new JMenuItem("Tableaux de variations");
	JMenuItem EvalDroite=new JMenuItem("Equations de droite");
	JMenuItem EvalSeconde=new JMenuItem("Générale");
	JMenuItem EvalPremS=new JMenuItem("Equations, inéquations, et variations");
	JMenuItem EvalPremSTG=new JMenuItem("Equations, inéquations, et variations");
	JMenuItem EvalPremL = new JMenuItem("Images, équations, inéquations, et variations");
	JMenuItem Eval_Derive=new JMenuItem("Nombres dérivés - Tangentes") ;
	JMenuItem ChoixDuRepertoire=new JMenuItem("Répertoire");
	JMenuItem Help = new JMenuItem("Aide");
	JMenuItem HelpEval=new JMenuItem("Contenu des évaluations");
	JMenuItem Auteur=new JMenuItem("A propos de");
	JMenuItem Licence=new JMenuItem("Licence") ;
	
	public Principal() {
		IsThread = false ;
		Initialise();
		setVisible(true);
	}
	public void Initialise(){
		// Path must be set before any result is saved; it starts as the working directory and
		// RepertoireDeSauvegarde can replace it.
		RepertoirCourant();		
		Toto = new ImageIcon(getClass().getResource("Smiley50.png"));
		Attention = new ImageIcon(getClass().getResource("Attention.png"));
		Triste = new ImageIcon(getClass().getResource("Triste50.png"));
		// Content here is a local variable; the Content field is left unassigned by this method.
		Container Content=getContentPane();
		// Détermination de la taille de l'écran.
		Largeur = Toolkit.getDefaultToolkit().getScreenSize().width;
		Hauteur = Toolkit.getDefaultToolkit().getScreenSize().height;
		// One abscissa graduation per 50 pixels of width and one ordinate graduation per 64 pixels
		// of height; an 800x600 screen gives 16 and 9.
		NbGraduationsAbscisses = Largeur/50;
		NbGraduationsOrdonnees = Hauteur/64;
		setBounds(0,0,Largeur,Hauteur);
		setResizable(false);
		// Closing the window does nothing; Quitter is the way out, so an evaluation cannot be lost
		// by closing the frame.
		setDefaultCloseOperation(
				DO_NOTHING_ON_CLOSE
		);
		//Vérification de la résolution.
		if ((Hauteur<600)|(Largeur<800)) {
			Information("Résolution insuffisante !");
			setVisible(false);
			dispose();
			System.exit(0);
		}
		//Création du menu
		JMenuBar MenuBar = new JMenuBar();
		setJMenuBar(MenuBar);
		JMenu Menu1 = new JMenu("Exercices");
		JMenu SousMenu1 = new JMenu("Equations de droite");
		JMenu Menu2 = new JMenu("Evaluation");
		JMenu SousMenu2 = new JMenu("Seconde");
		JMenu SousMenu2S = new JMenu("PremièreS");
		JMenu SousMenu2STG = new JMenu("PremièreSTG");
		JMenu SousMenu2L = new JMenu("PremièreL");
		JMenu Menu3=new JMenu("Configuration");
		JMenu Menu4=new JMenu("Aide");
		MenuBar.add(Menu1);
		Menu1.add(SousMenu1);
		SousMenu1.add(DCoef);
		SousMenu1.add(CoefD);
		SousMenu1.add(EquD);
		SousMenu1.add(DEqu);
		Menu1.addSeparator();
		Menu1.add(Exo_Def);
		Menu1.add(Exo_Images);
		Menu1.add(Exo_Antecedents);
		Menu1.add(Exo_Equation);
		Menu1.add(Exo_InEquationApprentissage);
		Menu1.add(Exo_InEquationSansG);
		Menu1.add(Exo_InEquation);
		Menu1.add(Exo_DoubleInEquation);
		Menu1.addSeparator();
		Menu1.add(Exo_variation);
		Menu1.add(Exo_variation2);
		Menu1.addSeparator();
		Menu1.add(Exo_Lim);
		Menu1.addSeparator();
		Menu1.add(Exo_Nombre_Derive);
		Menu1.add(Exo_Tangente);
		Menu1.addSeparator();
		Menu1.add(Quitter);
		Menu2.add(SousMenu2);
		SousMenu2.add(EvalImaAnt);
		SousMenu2.add(EvalIneq);
		SousMenu2.add(EvalSeconde);
		Menu2.add(SousMenu2S);
		SousMenu2S.add(EvalPremS);
		Menu2.add(SousMenu2STG);
		SousMenu2STG.add(EvalPremSTG);
		Menu2.add(SousMenu2L);
		SousMenu2L.add(EvalPremL);
		Menu2.add(EvalVariation);
		Menu2.add(EvalDroite);
		Menu2.add(Eval_Derive) ;
		MenuBar.add(Menu2);
		Menu3.add(ChoixDuRepertoire);
		MenuBar.add(Menu3);
		Menu4.add(Help);
		Menu4.add(HelpEval);
		Menu4.add(Auteur);
		Menu4.add(Licence);
		MenuBar.add(Menu4);
		//Listener pour Quitter
		Quitter.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
		    	System.exit(0);
			}
		}
				);
		//Listener pour toutes les options de menu
		DCoef.addActionListener(this);
		CoefD.addActionListener(this);
		EquD.addActionListener(this);
		DEqu.addActionListener(this);
		Exo_Def.addActionListener(this);
		Exo_Defc.addActionListener(this);
		Exo_Images.addActionListener(this);
		Exo_Antecedents.addActionListener(this);
		Exo_Equation.addActionListener(this);
		Exo_InEquation.addActionListener(this);
		Exo_InEquationApprentissage.addActionListener(this);
		Exo_InEquationSansG.addActionListener(this);
		Exo_DoubleInEquation.addActionListener(this);
		Exo_variation.addActionListener(this);
		Exo_variation2.addActionListener(this);
		EvalImaAnt.addActionListener(this);
		EvalIneq.addActionListener(this);
		EvalVariation.addActionListener(this);
		EvalDroite.addActionListener(this);
		EvalSeconde.addActionListener(this);
		EvalPremS.addActionListener(this);
		EvalPremSTG.addActionListener(this);
		EvalPremL.addActionListener(this);
		Eval_Derive.addActionListener(this);
		ChoixDuRepertoire.addActionListener(this);
		Help.addActionListener(this);
		HelpEval.addActionListener(this);
		Auteur.addActionListener(this);
		Licence.addActionListener(this);
		
		Exo_Lim.addActionListener(this);
		Exo_Nombre_Derive.addActionListener(this);
		Exo_Tangente.addActionListener(this) ;
		//Zone de saisie
		Affichage=new JPanel();
		Affichage.setBorder(new LineBorder(new Color(255,0,0)));
		Affichage.setBackground(new Color(0,0,0));
		Affichage.setLayout(null);
		// Eleven pixels are taken from the usable height here, and 25 more once the difficulty bar
		// is added; LancerAide adds 35 back to reach about the full screen height.
		Hauteur= Hauteur-11;
		//Barre de réglage de la difficulté
		Power=new BarreDiff(Largeur) ;
		Content.setLayout(new BorderLayout());
		Content.add("North",Power);
		Content.add("Center",Affichage);
		Hauteur= Hauteur-25;
		PremierZoom=true ;
	}
	public void actionPerformed(ActionEvent arg0) {
		// These three flags are cleared on every menu action, so each exercise starts without the
		// singleton or gentle modes unless its branch sets them again.
		SansSingleton = false ;
		Doucement = false ;
		Doux = 0 ;
		// While IsThread is set, every menu action except Quitter is ignored, so an exercise
		// running on another thread cannot be restarted or replaced from the menu.
		if (!IsThread) {
			if (arg0.getSource()==Auteur) {
				LancerAuteur();
			}
			// During an evaluation only the author box and the warning below are reachable; the
			// counters are reset only when no evaluation is running, so a running evaluation keeps
			// its score.
			if (!Evaluation) {
				NbreQuestVariation = 0 ;
				NbreQuestImage = 0 ;
				NbreQuestAnt = 0;
				NbreQuestEqu=0;
				NbreQuestIneq=0;
				NbreQuestDroite = 0 ;
				ErrImage = 0 ;			
				ErrIneq = 0 ;
				ErrVariation = 0 ;
				ErrEqu = 0 ;
				ErrDroite = 0 ;
				note = 0 ;
				EnsDef = false ;
				Apprentissage = false ;
				//Choix de l'exercice
				if (arg0.getSource()==Help) {
					LancerAide("Aide.html");
				}
				if (arg0.getSource()==Licence) {
					License() ;
				}
				if (arg0.getSource()==Exo_Antecedents) {
					Evaluation = false ;
					Erreur=0;
					NbQuestion=0;
					ErreurQuestion=0;
					Exo_Ant=true;
					Difficulte = 0 ;
					Exo_Ant();
					Preums = true ;
				}
				if (arg0.getSource()==Exo_Equation) {
					Evaluation = false ;
					Erreur=0;
					NbQuestion=0;
					ErreurQuestion=0;
					Exo_Ant=false;
					Difficulte = 0 ;
					Exo_Ant();
					Preums = true ;
				}
				if (arg0.getSource()==Exo_Images) {
					Evaluation = false ;
					Difficulte = 0 ;
					Exo_Image();
				}
				if (arg0.getSource()==Exo_InEquation) {
					Evaluation = false ;
					UneBorne=true;
					Erreur=0;
					NbQuestion=0;
					ErreurQuestion=0;
					Difficulte = 0 ;
					Exo_Inequation();
				}
				if (arg0.getSource()==Exo_InEquationApprentissage) {
					Evaluation = false ;
					UneBorne=true;
					Erreur=0;
					NbQuestion=0;
					ErreurQuestion=0;
					Difficulte = 0 ;
					Apprentissage = true ;
					Exo_Inequation();
				}
				if (arg0.getSource()==Exo_InEquationSansG) {
					Evaluation = false ;
					UneBorne=true;
					Erreur=0;
					NbQuestion=0;
					ErreurQuestion=0;
					Difficulte = 0 ;
					SansSingleton = true ;
					Exo_Inequation();
				}
				if (arg0.getSource()==Exo_DoubleInEquation) {
					Evaluation = false ;
					// UneBorne false selects double inequalities; the three other inequality
					// entries set it to true.
					UneBorne=false;
					Erreur=0;
					NbQuestion=0;
					ErreurQuestion=0;
					Difficulte = 0 ;
					Exo_Inequation();
				}
				if (arg0.getSource()==Exo_Def) {
					Lim = false ;  
					Evaluation = false ;
					Difficulte = 0 ;
					EnsembleDefintion();
				}
				if (arg0.getSource()==Exo_Defc){
					Lim = false ;  
					Evaluation = false ;
					// Exo_Defc and Exo_Lim share EnsembleDefintion; Lim and Difficulte choose
					// between the simple domain, the full domain and the limits variants.
					Difficulte = 1 ;
					EnsembleDefintion();
				}
				if (arg0.getSource()==Exo_Lim){
					Lim = true ;
					Evaluation = false ;
					Difficulte = 1 ;
					EnsembleDefintion();
				}
				if (arg0.getSource()==Exo_variation){
					Evaluation=false;
					Difficulte = 0 ;
					TableauVariation();
				}
				if (arg0.getSource()==Exo_variation2){
					Evaluation = false ;
					Difficulte = 0 ;
					TableauVariation2();
				}
				if (arg0.getSource()==DCoef){
					Tangente = false ;
					OrdAOrigine=false;
					BloqCoef=false;
					Evaluation = false ;
					Difficulte = 0 ;
					// The integer passed to DroiteDE selects the kind of line exercise; BloqCoef
					// and OrdAOrigine must be set before the call because DroiteDE reads them.
					DroiteDE(2);
				}
				if (arg0.getSource()==CoefD){
					Tangente = false ;
					OrdAOrigine=false;
					BloqCoef=true;
					Evaluation = false ;
					Difficulte = 0 ;
					DroiteDE(1);
				}
				if (arg0.getSource()==EquD){
					Tangente = false ;
					OrdAOrigine=true;
					BloqCoef=true;
					Evaluation = false ;
					Difficulte = 0 ;
					DroiteDE(3);
				}
				if (arg0.getSource()==DEqu){
					Tangente = false ;
					OrdAOrigine=true;
					BloqCoef=false;
					Evaluation = false ;
					Difficulte = 0 ;
					DroiteDE(4);
				}
				// The tangent exercises reuse the line exercises with Tangente set to true, using
				// the same modes as DEqu and DCoef.
				if (arg0.getSource()==Exo_Tangente){
					Tangente = true ;
					Evaluation = false ;
					Difficulte = 0 ;
					DroiteDE(4);
				}
				if (arg0.getSource()==Exo_Nombre_Derive){
					Tangente = true ;
					Evaluation = false ;
					Difficulte = 0 ;
					DroiteDE(2);
				}
				//Choix de l'évaluation
				if (arg0.getSource()==EvalImaAnt) {
					EvaluationImageAntecedent() ;
				}
				if (arg0.getSource()==EvalIneq) {
					EvaluationIneq() ;
				}
				if (arg0.getSource()==EvalVariation) {
					EvaluationVariation() ;
				}
				if (arg0.getSource()==EvalDroite) {
					EvaluationDroite() ;
				}
				if (arg0.getSource()==Eval_Derive)
					EvaluationDerive() ;
				if (arg0.getSource()==EvalSeconde)
					EvaluationSeconde() ;
				if (arg0.getSource()==EvalPremS)
					EvaluationPS() ;
				// SansSingleton is set after the reset at the top of this method, so these
				// evaluations keep it for their whole run.
				if (arg0.getSource()==EvalPremSTG) {
					SansSingleton = true ;
					EvaluationSTG() ;
				}
				if (arg0.getSource()==EvalPremL) {
					SansSingleton = true ;
					EvaluationL() ;
				}
				if (arg0.getSource()==ChoixDuRepertoire)
					RepertoireDeSauvegarde() ;
				if (arg0.getSource()==HelpEval) {
					HelpEvaluation() ;
				}
			} else Information("Votre évaluation n'est pas terminée.");
		}
	}
	public void License() {
		Presentation("LICENCE.html",580,240);
	}
	public void RepertoirCourant() {
		// The absolute path of an empty-named File resolves to the current working directory.
		File file = new File("");
		Path = file.getAbsolutePath();		

	}
	public void RepertoireDeSauvegarde() {
		// The display panel is cleared first, so any running exercise view is removed before the
		// dialog appears.
		Affichage.removeAll() ;
		String [] choisir = new String [] {"oui","non","Je ne comprends pas"} ;  
		int reponse = JOptionPane.showOptionDialog(this,"Etes-vous sûre de vouloir modifier le répertoire de sauvegarde ?", "Soyez prudent.", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, choisir, choisir[2]);
		// Only YES opens the chooser; NO does nothing, and the third button or closing the dialog
		// shows the explanation instead.
		if (reponse==JOptionPane.YES_OPTION) {
			JFileChooser choix = new JFileChooser(".");
			choix.setApproveButtonText("Répertoire de sauvegarde");
			int choixpane;
			choix.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			choixpane = choix.showOpenDialog(this);
			// If the chooser is cancelled, Path keeps its previous value.
			if (choixpane == JFileChooser.APPROVE_OPTION)
			{
			File fichier = choix.getSelectedFile() ;
			Path = fichier.getAbsolutePath() ;		           
			}
		} else if (reponse!=JOptionPane.NO_OPTION) JOptionPane.showMessageDialog(this,"Les résultats des évaluations sont sauvegardés sous la forme\nd'un fichier texte (\"Nom de l'élève.txt\").\n\nPar défaut, le répertoire de sauvegarde est celui du logiciel.\nVous pouvez le changer en utilisant cet item.","Information",JOptionPane.INFORMATION_MESSAGE);
		Affichage.repaint() ;
	}
	public void HelpEvaluation() {
		String Reponse;
		// A null reply means the dialog was cancelled, in which case nothing is shown.
		Reponse=JOptionPane.showInputDialog(this,"Pour accéder aux évaluations,\nil faut être professeur de mathématiques.\nSi c'est le cas, vous serez\nqu'un groupe abélien est un groupe") ;
		if (Reponse != null) {
			// The reply is compared ignoring case, so any capitalisation of the expected word
			// opens the evaluation help.
			if (Reponse.equalsIgnoreCase("COMMUTATIF")) LancerAide("AideEval.html");
			else Information("Allez travailler !");
		}
	}

	public void LancerAide(String Fichier) {
		// The help window takes the frame width and roughly the full screen height.
		MaFenAide Fen = new MaFenAide(Fichier);
		Fen.setSize(Largeur,Hauteur+35);
		Fen.setVisible(true);		
	}
	public void LancerAuteur()  {
		Information("M. LEBLANC Marc,\nprofesseur de mathématiques\ndans l'académie d'Amiens.","info");			
	}
	public void Information ( String Ph ) {
		JOptionPane.showMessageDialog(this,Ph,"Information",JOptionPane.INFORMATION_MESSAGE);		
	}
	public void Information ( String Ph, String Titre ) {
		JOptionPane.showMessageDialog(this,Ph,Titre,JOptionPane.INFORMATION_MESSAGE);		
	}
	public void Congratulation ( String Ph, String Titre ) {
		JOptionPane.showMessageDialog(this,Ph,Titre,JOptionPane.INFORMATION_MESSAGE,Toto);		
	}
	public void Error ( String Ph ) {
		JOptionPane.showMessageDialog(this,Ph,"Erreur",JOptionPane.ERROR_MESSAGE,Triste);		
	}
	public void Avertissement( String Ph ) {
		JOptionPane.showMessageDialog(this,Ph,"Respectez les règles de saisie",JOptionPane.INFORMATION_MESSAGE,Attention);		
	}
	/**
	 * Asks for a name until it is at most 20 characters of letters A to Z and digits only; returns
	 * false only when the dialog is cancelled, in which case Nom is null.
	 */
	public boolean YourNamePlease() {
		String P;
		boolean recommence,retour;
		recommence=true;
		retour=true;
			while(recommence) {
			Nom=JOptionPane.showInputDialog(this,"Quel est votre nom ?");
			recommence=false;
			if(Nom==null) retour=false;
			else {
				// An over-long name asks again rather than truncating, so the saved file name
				// stays short.
				if (Nom.length()>20) recommence=true;
				else {
					//verif N° et Lettres
					P=Nom.toUpperCase();
					for (int i=0;i<P.length();i++) if (((P.charAt(i)<'0')|(P.charAt(i)>'9'))&((P.charAt(i)<'A')|(P.charAt(i)>'Z')))
						recommence = true;
				}
			}
		}
		return retour;
	}
	JPanel Affichage;
	BarreDiff Power;
	PanneauCourbe MaCourbe;
	DialogueAntecedents MesAntecedents;
	DialogueImages MesImages;
	DialogueInequation MesInequations;
	EnsembleDef MesDef;
	DialogueVariations MesVar;
	DialogueVariations2 MesVar2;
	DialogueLectGraphCoef MesLectGraphCoef;
}

/*
 * A full-screen Swing window that generates graphing exercises on random piecewise-linear curves:
 * reading images, antecedents and equation solutions, solving inequalities and double
 * inequalities, finding a domain or a limit, matching variation tables with curves, and reading
 * line and tangent equations. Each menu action reaches actionPerformed, which calls an exercise
 * entry method; that method empties the Affichage panel, builds a curve panel plus a dialogue
 * panel, draws a random curve into the shared Point array and registers the listeners that check
 * the answers. Exercises share Point, NbPoints, Difficulte, ErreurQuestion and the per-topic
 * question and error counters. An evaluation stores a coded list in EvalExo, and Eval starts the
 * next exercise each time an answer listener calls it. When Eval reaches the 0 terminator, CasNul
 * computes the percentages and the mark and appends them to a text file named after the student.
 */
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
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import javax.swing.JLabel;
import javax.swing.JTextField;

/*Classe contenant les menus, l'interface et les différents types de problèmes
et d'exercices à traiter.
 */
public class Principal extends JFrame implements ActionListener {

	private static final long serialVersionUID = 698667084836171251L;

	/**
	 * Icons loaded in Initialise and shown by Congratulation, Attention-style warnings
	 * (Avertissement) and Error dialogs respectively.
	 */
	ImageIcon Smiley, Attention, Triste;
	/**
	 * Shared stop flag for evaluations: Eval tests it before launching each exercise, and when it
	 * is true every remaining exercise is charged as failed; CasNul sets it to true when an
	 * evaluation ends.
	 */
	public static boolean StopChronos = false ;
	/**
	 * While this static flag is true, actionPerformed ignores every menu item and several buttons
	 * (variation Valider and Correction, antecedent Correction, line Continuer) do nothing; the
	 * constructor starts it at false.
	 */
	static boolean IsThread ;
	/**
	 * Upper limit for Difficulte, enforced by AugmenteDifficulte, FabriqIneq and the variation
	 * initialisers.
	 */
	final int DiffMax = 6 ;
		
	/**
	 * Largeur and Hauteur start as the screen size; Initialise then lowers Hauteur by 36 in total
	 * for the menu and difficulty bar. Each curve panel takes Hauteur/2 in height and Largeur-30
	 * in width.
	 */
	int Largeur, Hauteur, LargeurCourbe, HauteurCourbe;
	/**
	 * Visible window of the current curve in graph units, redrawn at random by GraduationHasard
	 * for every new question.
	 */
	double xmin,xmax,ymin,ymax;
	/**
	 * Number of unit steps that fit on screen: Largeur/50 horizontally and Hauteur/64 vertically,
	 * so a 1280x1024 screen gives 25 and 16. GraduationHasard makes each window exactly this many
	 * units wide and tall.
	 */
	int NbGraduationsAbscisses, NbGraduationsOrdonnees;
	/**
	 * Vertices of the current curve, x in column 0 and y in column 1, sorted by x after
	 * PointHasard; only the first NbPoints rows are in use, and 20 rows hold every count the
	 * generators ask for.
	 */
	double[][] Point = new double[20][2];
	/**
	 * Vertices of the expected curve in the table-to-curve exercise; NbPointsV counts them while
	 * NbPoints counts the student's movable vertices.
	 */
	double[][] PointV = new double[20][2];
	int NbPoints, NbPointsV ;
	/**
	 * Difficulte runs from 0 to DiffMax and sets the number of vertices; ErreurQuestion counts
	 * mistakes on the current question and drives both the level changes in Encouragement and the
	 * evaluation score.
	 */
	int Difficulte, Erreur, NbQuestion, ErreurQuestion;
	/**
	 * Set by Eval for inequality codes 6 and 7 and read by ChercheErreurs to silence the bracket
	 * message when the question is about to run out of points.
	 */
	boolean ExoInequation = false;
	/**
	 * Gentle mode: when Doucement is true, Doux alternates 0 and 1 so AugmenteDifficulte raises
	 * the level only on every second call; InitialiseDroite turns it on and each menu action
	 * clears it.
	 */
	boolean Doucement = false;
	int Doux = 0;
	/**
	 * Easy inequality mode: difficulty stays at 1, exactly one solution piece is requested and the
	 * bound lines are always drawn.
	 */
	public boolean Apprentissage ;
	/**
	 * sup and inf are the two y values the inequality curve is pinned to; borne1 and borne2 are
	 * the lower and upper bounds of the inequality, with -1024 and 1024 meaning that side is
	 * absent.
	 */
	public double sup, inf, borne1, borne2;
	/**
	 * Positions in Point of the vertices placed exactly on sup or inf, filled by
	 * Exo_Inequation_Calculs2; CompteurIndice counts them.
	 */
	public int[] Indice = new int[8];
	public int CompteurIndice;
	/**
	 * Inter holds the expected solution (or domain) pieces and NbInter their count; InterS holds
	 * the pieces parsed from the student's answer and NbInterS their count. Both arrays have eight
	 * slots.
	 */
	public int NbInter;
	public Intervalle[] Inter = new Intervalle[8];
	public Intervalle[] InterS = new Intervalle[8];
	/**
	 * Inegalite1 and Inegalite2 are true for a strict sign on the lower and upper bound. UneBorne
	 * selects a one-sided inequality, and PasSolIneq is set once the "no solution" explanation has
	 * been shown so Valider restarts the question.
	 */
	public boolean Inegalite1, Inegalite2, UneBorne, PasSolIneq;
	/**
	 * When true, Initialise_Inequation redraws until no solution piece is a single point.
	 */
	public boolean SansSingleton = false;
	/**
	 * Selects the tangent variant in DroiteDE instead of a plain line.
	 */
	public boolean Tangente = false;
	/**
	 * Statement of the current inequality, built by EnonceIneq; Extremite receives each number
	 * read by RecupereNb.
	 */
	public String Ineq;
	public double Extremite;

	/**
	 * Text of the expected solution built by Solution, shown by the correction buttons.
	 */
	String Sol;
	/**
	 * Student answer being parsed; Lave normalises it and ConvertirString consumes it from the
	 * front through Retire and RecupereNb, so it is empty after a full parse.
	 */
	String Rep;
	final char guil = '"';
	int NbInterS;
	boolean Recom;
	/**
	 * Integer points A and B defining the line or tangent; Ordb is the expected y-intercept.
	 */
	int xA,yA,xB,yB,Ordb;
	/**
	 * BloqCoef means the coefficient is given and the student places the line; OrdAOrigine means
	 * the y-intercept is part of the answer.
	 */
	boolean BloqCoef,OrdAOrigine;

	/**
	 * Question type passed to DroiteDE: 1 coefficient given, 2 read the coefficient, 3 equation
	 * given, 4 read the equation; RecomDroite reuses it for the next tangent question.
	 */
	public int module ;
	/**
	 * Makes Exo_Ant_Calculs2 ask for exactly one antecedent; it is consumed by one draw and set
	 * again after any draw with no antecedent.
	 */
	public boolean Preums = true;
	/**
	 * NbAnt is the number of antecedents of Ant and xAnt their x values, filled by Antecedent in
	 * the same order as the curve.
	 */
	public int NbAnt = 0;
	public double Ant;
	public double[] xAnt = new double[8];
	public String Info;
	/**
	 * True for the antecedent wording, false for the equation wording; both use the same curve and
	 * checks.
	 */
	public boolean Exo_Ant;
	public boolean CorrectionAnt = false;
	/**
	 * Image is the value f(Anteced) the student must read in the image exercise.
	 */
	public double Image;
	public double Anteced;
	public boolean Phrase;

	String NomEvaluation;
	/**
	 * Passe marks a skipped question so no points are added; PasDernierEval is true while more
	 * exercises follow in the evaluation list.
	 */
	boolean Passe, PasDernierEval;
	boolean Evaluation=false;
	/**
	 * Index of the next code in EvalExo; Eval advances it past each code and its parameters.
	 */
	int EvalIter;
	int[] EvalExo;
	double note ;
	/**
	 * Forced number of antecedents or solution pieces for evaluation codes, honoured only while
	 * AvecAnt or AvecIneq is true.
	 */
	int NbAntEval=0 ;
	int NbIneqEval=0 ;
	boolean AvecAnt = false;
	boolean AvecIneq = false ;

	/**
	 * Per-topic question and error counters for the evaluation report; PointQuest is the number of
	 * points the current variation question is worth.
	 */
	int NbreQuestImage,NbreQuestAnt, NbreQuestEqu, NbreQuestIneq, NbreQuestVariation, 
	ErrVariation, PointQuest, ErrImage, ErrAnt, ErrEqu, NbreQuestDroite, ErrDroite, NbreQuestTangente, ErrTangente;
	/**
	 * Set when the inequality help button was used, so a correct answer only earns a retry message
	 * in Encouragement.
	 */
	boolean Aide=false;
	/**
	 * ErrCrochet is a float because each bracket mistake costs half a point; ErrIneq accumulates
	 * it too.
	 */
	float ErrCrochet, ErrIneq;
	/**
	 * Set when the last wrong inequality answer was only a bracket mistake, so Valider does not
	 * add a full error for it.
	 */
	boolean Crochet;
	/**
	 * Save writes to Path/Nom.txt; Path starts as the working directory and can be changed by
	 * RepertoireDeSauvegarde.
	 */
	String Path;
	String Nom = "";
	String Bilan;
	final int NbResult = 7;
	/**
	 * One report line per topic, left empty when that topic had no question.
	 */
	String[] Resultat = new String[NbResult];
	
	/**
	 * True in the domain exercise; it changes the wording in ChercheErreurs and makes Lave write
	 * back into MesDef.
	 */
	boolean EnsDef;
	boolean Lim ;
	boolean PremierZoom ;
	/**
	 * Expected limit, already rounded to a tenth by Initialise_Def so an exact comparison with the
	 * parsed answer works.
	 */
	double ValeurLimite;
	/**
	 * Set once the variation correction is shown, so the next click on the correction button draws
	 * a new question.
	 */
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
	
	/**
	 * IsThread is reset before Initialise builds the menus and panels, and the window becomes
	 * visible last.
	 */
	public Principal() {
		IsThread = false ;
		Initialise();
		setVisible(true);
	}
	public void Initialise(){
		// Sets the default save directory before anything else, so an evaluation started at once
		// already has a Path.
		RepertoirCourant();		
		// The icons are loaded from the classpath, next to the compiled class.
		Smiley = new ImageIcon(getClass().getResource("Smiley50.png"));
		Attention = new ImageIcon(getClass().getResource("Attention.png"));
		Triste = new ImageIcon(getClass().getResource("Triste50.png"));
		Content=getContentPane();
		// Détermination de la taille de l'écran.
		Largeur = Toolkit.getDefaultToolkit().getScreenSize().width;
		Hauteur = Toolkit.getDefaultToolkit().getScreenSize().height;
		// One graduation per 50 pixels horizontally and per 64 pixels vertically; e.g. an 800x600
		// screen gives 16 and 9.
		NbGraduationsAbscisses = Largeur/50;
		NbGraduationsOrdonnees = Hauteur/64;
		// The window fills the screen and cannot be resized, which keeps the graduation counts
		// computed above valid.
		setBounds(0,0,Largeur,Hauteur);
		setResizable(false);
		// The close box does nothing; the program only ends through Quitter or the resolution
		// check.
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
		Menu1.add(Exo_Defc);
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
		// Hauteur loses 11 here and 25 after the bar is added, 36 pixels in all; LancerAide adds
		// 35 back for its window.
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
		// singleton or gentle modes unless its branch sets them again; a running evaluation keeps
		// its singleton mode.
		if (!Evaluation) SansSingleton = false ;
		Doucement = false ;
		Doux = 0 ;
		// While IsThread is true the whole dispatch is skipped, including help and the about box.
		if (!IsThread) {
			// The about box is checked before the evaluation test, so it opens even during an
			// evaluation.
			if (arg0.getSource()==Auteur) {
				LancerAuteur();
			}
			// Outside an evaluation every topic counter is reset before dispatch; during one, any
			// other item only shows a warning, so the student cannot leave a running evaluation
			// from the menu.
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
				// Antecedents and equations share Exo_Ant; the Exo_Ant flag only changes the
				// wording. Preums is set after the first question is drawn, so the next question
				// drawn by Ant_Fin has exactly one antecedent.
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
				// The four inequality items differ only in UneBorne (one or two bounds),
				// Apprentissage and SansSingleton; each starts at difficulty 0 with cleared
				// counters.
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
					UneBorne=false;
					Erreur=0;
					NbQuestion=0;
					ErreurQuestion=0;
					Difficulte = 0 ;
					Exo_Inequation();
				}
				// Exo_Def (difficulty 0) asks for a single closed interval, Exo_Defc (difficulty
				// 1) for a split domain with zoom buttons, and Exo_Lim reuses the split domain to
				// ask for a limit.
				if (arg0.getSource()==Exo_Def) {
					Lim = false ;  
					Evaluation = false ;
					Difficulte = 0 ;
					EnsembleDefintion();
				}
				if (arg0.getSource()==Exo_Defc){
					Lim = false ;  
					Evaluation = false ;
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
				// The four line items set the flags that DroiteDE reads: DCoef reads a slope
				// (module 2), CoefD places a line of given slope (1), EquD places a line of given
				// equation (3) and DEqu reads an equation (4).
				if (arg0.getSource()==DCoef){
					Tangente = false ;
					OrdAOrigine=false;
					BloqCoef=false;
					Evaluation = false ;
					Difficulte = 0 ;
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
				// The tangent items reuse modules 2 and 4; DroiteDE then forces BloqCoef off and
				// derives OrdAOrigine from the module.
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
				// SansSingleton is set before the evaluation starts and survives later menu
				// actions because the first line of actionPerformed keeps it while Evaluation is
				// true.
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
		// Shows the licence page in a small centred window that Presentation closes through its
		// own thread.
		Presentation("LICENCE.html",580,240);
	}
	public void RepertoirCourant() {
		// An empty path resolved to an absolute path gives the current working directory.
		File file = new File("");
		Path = file.getAbsolutePath();		

	}
	/**
	 * A three-button dialog: "oui" opens a directory chooser and changes Path only if a directory
	 * is approved, "non" does nothing, and the third button explains where results are saved.
	 */
	public void RepertoireDeSauvegarde() {
		Affichage.removeAll() ;
		String [] choisir = new String [] {"oui","non","Je ne comprends pas"} ;  
		int reponse = JOptionPane.showOptionDialog(this,"Etes-vous sûre de vouloir modifier le répertoire de sauvegarde ?", "Soyez prudent.", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, choisir, choisir[2]);
		if (reponse==JOptionPane.YES_OPTION) {
			JFileChooser choix = new JFileChooser(".");
			choix.setApproveButtonText("Répertoire de sauvegarde");
			int choixpane;
			choix.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			choixpane = choix.showOpenDialog(this);
			if (choixpane == JFileChooser.APPROVE_OPTION)
			{
			File fichier = choix.getSelectedFile() ;
			Path = fichier.getAbsolutePath() ;		           
			}
		} else if (reponse!=JOptionPane.NO_OPTION) JOptionPane.showMessageDialog(this,"Les résultats des évaluations sont sauvegardés sous la forme\nd'un fichier texte (\"Nom de l'élève.txt\").\n\nPar défaut, le répertoire de sauvegarde est celui du logiciel.\nVous pouvez le changer en utilisant cet item.","Information",JOptionPane.INFORMATION_MESSAGE);
		Affichage.repaint() ;
	}
	/**
	 * Shows the evaluation help page only when the typed answer matches a fixed word, ignoring
	 * case; cancelling (null) shows nothing and any other answer shows a refusal.
	 */
	public void HelpEvaluation() {
		String Reponse;
		Reponse=JOptionPane.showInputDialog(this,"Pour accéder aux évaluations,\nil faut être professeur de mathématiques.\nSi c'est le cas, vous serez\nqu'un groupe abélien est un groupe") ;
		if (Reponse != null) {
			if (Reponse.equalsIgnoreCase("COMMUTATIF")) LancerAide("AideEval.html");
			else Information("Allez travailler !");
		}
	}

	public void LancerAide(String Fichier) {
		MaFenAide Fen = new MaFenAide(Fichier);
		// The help window spans the screen width and Hauteur+35, restoring most of the height
		// removed in Initialise.
		Fen.setSize(Largeur,Hauteur+35);
		Fen.setVisible(true);		
	}
	public void LancerAuteur()  {
		// Shows the about message with the title "info".
		Information("M. LEBLANC Marc,\nprofesseur de mathématiques\ndans l'académie d'Amiens.","info");			
	}
	public void Information ( String Ph ) {
		JOptionPane.showMessageDialog(this,Ph,"Information",JOptionPane.INFORMATION_MESSAGE);		
	}
	public void Information ( String Ph, String Titre ) {
		JOptionPane.showMessageDialog(this,Ph,Titre,JOptionPane.INFORMATION_MESSAGE);		
	}
	public void Congratulation ( String Ph, String Titre ) {
		// The message helpers differ only in title, message type and icon: Congratulation shows
		// the smiley, Error the sad face and Avertissement the warning icon.
		JOptionPane.showMessageDialog(this,Ph,Titre,JOptionPane.INFORMATION_MESSAGE,Smiley);		
	}
	public void Error ( String Ph ) {
		JOptionPane.showMessageDialog(this,Ph,"Erreur",JOptionPane.ERROR_MESSAGE,Triste);		
	}
	public void Avertissement( String Ph ) {
		JOptionPane.showMessageDialog(this,Ph,"Respectez les règles de saisie",JOptionPane.INFORMATION_MESSAGE,Attention);		
	}
	/**
	 * Asks for the student's name until it is at most 20 characters of ASCII letters and digits,
	 * because the name becomes the result file name. Cancelling returns false and the evaluation
	 * does not start. An empty name passes both checks.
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
				if (Nom.length()>20) recommence=true;
				else {
					//verif N° et Lettres
					P=Nom.toUpperCase();
					// After upper-casing, a character is rejected when it is outside both '0'..'9'
					// and 'A'..'Z'; e.g. "ab-c" fails on '-', and an accented letter fails because
					// its upper case lies above 'Z'.
					for (int i=0;i<P.length();i++) if (((P.charAt(i)<'0')|(P.charAt(i)>'9'))&((P.charAt(i)<'A')|(P.charAt(i)>'Z')))
						recommence = true;
				}
			}
		}
		return retour;
	}
	/**
	 * Containers recreated by each exercise: Affichage holds the curve panel MaCourbe and one
	 * dialogue panel, and only the dialogue matching the current exercise is valid.
	 */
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

    /*Fonction de calcul des pourcentages de réussites*/

    public void calcul_bilan()
    {
        // Each topic line is (asked - errors) / asked as a percentage rounded to a tenth, built
        // only for topics with questions; e.g. 12 antecedent points with 3 errors gives 75.0%.
        for (int i=0;i<NbResult;i++) Resultat[i]="";
        Bilan=NomEvaluation+"\n\n";

        if (NbreQuestImage!=0) Resultat[0]="Images :"+Arrondir((float)(NbreQuestImage-ErrImage)/NbreQuestImage*100)+"%";
        if (NbreQuestAnt!=0) Resultat[1]="Antécédents :"+Arrondir((float)(NbreQuestAnt-ErrAnt)/NbreQuestAnt*100)+"%";
        if (NbreQuestEqu!=0) Resultat[2]="Equations :"+Arrondir((float)(NbreQuestEqu-ErrEqu)/NbreQuestEqu*100)+"%";
        if (NbreQuestIneq!=0) Resultat[3]="Inéquations :"+Arrondir((float)(NbreQuestIneq-ErrIneq)/NbreQuestIneq*100)+"%";
        if (NbreQuestVariation!=0) Resultat[4]="Tableaux de variations :"+Arrondir((float)(NbreQuestVariation-ErrVariation)/NbreQuestVariation*100)+"%";
        if (NbreQuestDroite!=0) Resultat[5]="Droites :"+Arrondir((float)(NbreQuestDroite-ErrDroite)/NbreQuestDroite *100)+"%";
        if (NbreQuestTangente!=0) Resultat[6]="Nombres dérivés - Tangentes :"+Arrondir((float)(NbreQuestTangente-ErrTangente)/NbreQuestTangente*100)+"%";

        // The mark scales the earned points to 20 and rounds to a tenth; e.g. 30 points earned
        // over 40 questions gives 15.0.
        note=Arrondir(note/(NbreQuestImage+NbreQuestAnt+NbreQuestEqu+NbreQuestIneq+NbreQuestVariation+
                            NbreQuestDroite+NbreQuestTangente)*20);

        for (int i=0;i<NbResult;i++)
        {
        	if (Resultat[i].length()!=0) Bilan=Bilan+Resultat[i]+"\n";
        }
        Bilan= Bilan+"\n\n"+"Note :"+note+"/20";
    }
    
    /*Fonction enregistrant le bilan dans un fichier*/

    public void Save()
    {
        // One text file per student name in the save directory; the same name in a later
        // evaluation appends to the same file.
        File f=new File(Path+File.separator+Nom+".txt");
        // The second argument opens the file in append mode, so each evaluation adds a new dated
        // block after earlier ones instead of overwriting them. The file is closed even when a
        // write fails.
        try (BufferedWriter fichier=new BufferedWriter(new FileWriter(f,true)))
        {
            // A full French date and time heads each block so successive evaluations can be told
            // apart.
            DateFormat formateurFr = DateFormat.getDateTimeInstance(DateFormat.FULL , DateFormat.FULL, Locale.FRENCH);
            String dateFr = formateurFr.format(new Date());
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
            for (int i=0;i<NbResult;i++)
            {
                if (Resultat[i].length()!=0)
                {
                    fichier.write(Resultat[i]);
                    fichier.newLine();
                }
            }
            fichier.newLine();
            fichier.write("Note :"+note+"/20");
        }
        catch(IOException e) {e.printStackTrace(); Error("Les résultats n'ont pas pu être enregistrés dans\n"+f.getAbsolutePath());}
    }
    
    /*****************************/
    /*Mise en forme des épreuves.*/
    /*****************************/
    
    public void EvaluationVariation()
    {
        // Every evaluation entry follows the same sequence: ask the name, set Evaluation, reset
        // EvalIter, copy a coded list into EvalExo, zero the counters, start a Chronos timer with
        // the difficulty bar, then call Eval for the first exercise.
        if (YourNamePlease())
        {
            NomEvaluation="Evaluation: tableaux de variation";
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            EvalExo=new int[40];
            // Code 8 (curve to table) and code 9 (table to curve) each take one difficulty
            // parameter; the final 0 ends the list. The list is copied into a 40-slot EvalExo.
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
            ToutAZero();
            // The timer thread is started before the first exercise; Eval checks StopChronos at
            // each step to decide whether to go on.
            Chronos Montre=new Chronos(Power,15,0);
            Montre.start();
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
            // The pairs are only visual: Eval reads a code and then only the parameters that code
            // uses (none for 1, 2 and 4, one for 3, 5 to 9, 11 and 12, two for 10). Here 1,4 is an
            // image question followed by an equation question, and 3,1 is an antecedent question
            // with one antecedent.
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
            // Read as a stream, the end of this list gives an image question, code 5 with 2
            // solutions, code 6 with 1 piece, code 7 with 1 piece, code 3 with 0 antecedents, then
            // the terminator. Code 6 or 3 with parameter 0 asks for an inequality or a number with
            // no solution.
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
            // The longer of the two lists below holds 33 values, which fits this 36-slot array.
            EvalExo=new int[36];

            // Parsed as a stream this starts with an image, code 3 with 2 antecedents, code 5 with
            // 1 solution, code 6 with 0 pieces (an inequality with no solution), then code 5 with
            // 3 and code 9 at difficulty 0.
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
            // One of the two lists is chosen with probability one half, so two students sitting
            // side by side may get different sequences.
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
            // As in the other lists, the layout is visual; e.g. 3,3 is an antecedent question with
            // three antecedents and 1,5,2 is an image question followed by code 5 with two
            // solutions.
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
        // The title is set before the name is asked; if the name is cancelled nothing else
        // changes.
        NomEvaluation="Evaluation première STG";
        if (YourNamePlease())
        {
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            // 30 slots hold either list of this evaluation (23 values each).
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
            EvalExo=new int[30];
            // 8,0 starts with a curve-to-table question at difficulty 0 and 5,2 then asks an
            // equation with two solutions.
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
        NomEvaluation="Evaluation équations de droites";
        if (YourNamePlease())
        {
        	
            Evaluation=true;
            PasDernierEval=false;
            EvalIter=0;
            EvalExo=new int[40];
            // Code 10 takes two parameters, the line question type (as in DroiteDE's module) and
            // the difficulty; e.g. 10,2,2 reads a slope at difficulty 2 and 10,4,4 reads an
            // equation at difficulty 4.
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
            // Code 11 reads a derivative number (DroiteDE module 2) and code 12 a tangent equation
            // (module 4); the number after each is the difficulty.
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
        // Clears all scoring state before an evaluation; the exercises only ever add to these
        // counters.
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
        // Setting StopChronos makes further Eval calls charge the remaining exercises; the panel
        // is cleared before the report so no exercise stays clickable.
        StopChronos=true;
        Affichage.removeAll();
        Affichage.repaint();
        Evaluation=false;
        AvecAnt=false;
        calcul_bilan();
        // The report dialog is half the screen and placed a quarter in from the corner; Save runs
        // after its show call returns.
        DialogueResultat Dial=new  DialogueResultat(this,Largeur/2,Hauteur/2,Bilan);
        Dial.setLocation(Largeur/4,Hauteur/4);
        Dial.show();
        Save();
    }

	/**
	 * Eval is not a loop: it launches one exercise, whose answer listener later calls Eval again,
	 * so EvalIter must be left pointing at the next code when this method returns. Each launch
	 * resets ErreurQuestion, Passe and the inequality and tangent flags so nothing leaks from the
	 * previous exercise.
	 */
	public  void Eval(){
		ExoInequation=false;
		Tangente=false;
		ErreurQuestion=0;
		Passe=false;
		// The first exercise marks the evaluation as having more to come, which adds the "next
		// exercise" line in Encouragement.
		if(EvalIter==0){
			PasDernierEval=true;
		};
		if(StopChronos){
			// Time is up: the remaining exercises are counted as failed
			while(EvalExo[EvalIter]!=0){
				// Each code is charged the same number of questions it would have scored: codes 3,
				// 5, 6 and 7 charge max(count,1), so a no-solution question still costs one point;
				// codes 8 and 9 charge difficulty+2, matching PointQuest; code 10 charges 2 for
				// types 3 and 4 and 1 otherwise.
				switch (EvalExo[EvalIter]){
				case 0: CasNul(); break;
				case 1: NbreQuestImage++; ErrImage++;break;
				case 2: NbreQuestAnt++; ErrAnt++;break;
				case 3: EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte =Math.max(NbAntEval,1); NbreQuestAnt+=Difficulte; ErrAnt+=Difficulte;break;
				case 4: NbreQuestEqu++;ErrEqu++;break;
				case 5: EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte =Math.max(NbAntEval,1); NbreQuestEqu+=Difficulte; ErrEqu+=Difficulte;break;
				case 6: EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte =Math.max(NbAntEval,1); NbreQuestIneq+=Difficulte; ErrIneq+=Difficulte;break;
				case 7: EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte =Math.max(NbAntEval,1); NbreQuestIneq+=Difficulte; ErrIneq+=Difficulte;break;
				case 8: EvalIter++; Difficulte=EvalExo[EvalIter]+2; NbreQuestVariation+=Difficulte;ErrVariation+=Difficulte;break;
				case 9: EvalIter++; Difficulte=EvalExo[EvalIter]+2; NbreQuestVariation+=Difficulte; ErrVariation+=Difficulte;break;
				case 10: EvalIter++; if(EvalExo[EvalIter]>2){NbreQuestDroite+=2; ErrDroite+=2;}else{NbreQuestDroite++; ErrDroite++;}; EvalIter++;break;
				// Codes 11 and 12 skip their difficulty slot and charge 1 and 2 failed questions, as
				// InitialiseTangente counts them.
				case 11: EvalIter++; NbreQuestTangente++; ErrTangente++;break;
				case 12: EvalIter++; NbreQuestTangente+=2; ErrTangente+=2;break;
				};
				EvalIter++;
			};
			// After charging, the report is produced and the timer display on the bar is reset.
			CasNul();
			Power.ChronoFin=false;
			Power.repaint();
			EvalIter=0;
		}else{
		// Normal path: the code selects the exercise, parameters are read by advancing EvalIter,
		// and the exercise method builds its panel and returns.
		switch (EvalExo[EvalIter]){
			case 0: CasNul(); break;
			case 1: Difficulte=0;Exo_Image();break;
			case 2:Exo_Ant=true;Difficulte=1; Exo_Ant();break;
			// With AvecAnt set, Exo_Ant_Calculs2 uses NbAntEval as the antecedent count;
			// Difficulte is at least 1 even for a 0-antecedent question.
			case 3:Exo_Ant=true;AvecAnt=true;EvalIter++; NbAntEval=EvalExo[EvalIter];Difficulte=Math.max(NbAntEval,1); Exo_Ant(); break;
			case 4: Exo_Ant=false;Difficulte=1; Exo_Ant();break;
			case 5: Exo_Ant=false;AvecAnt=true; EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte=Math.max(NbAntEval,1); Exo_Ant(); break;
			// Code 6 is a one-sided inequality and 7 a double one; the parameter is both the
			// required number of solution pieces and the difficulty.
			case 6: UneBorne=true; AvecIneq=true;ExoInequation=true;EvalIter++; NbIneqEval=EvalExo[EvalIter]; Difficulte=NbIneqEval; Exo_Inequation(); break;
			case 7: UneBorne=false;AvecIneq=true; ExoInequation=true;EvalIter++; NbIneqEval=EvalExo[EvalIter]; Difficulte=NbIneqEval; Exo_Inequation(); break;
			case 8: EvalIter++; Difficulte=EvalExo[EvalIter]; TableauVariation2(); break;
			case 9: EvalIter++; Difficulte=EvalExo[EvalIter]; TableauVariation(); break;
			// Types 3 and 4 ask for the y-intercept, and types 1 and 3 give the coefficient, the
			// same mapping actionPerformed uses for the menu items.
			case 10: EvalIter++; 
			int type=EvalExo[EvalIter]; EvalIter++; Difficulte=EvalExo[EvalIter]; 
			OrdAOrigine=type>2; 
			BloqCoef=!((type==2)|(type ==4));
			DroiteDE(type); break;
			case 11: EvalIter++; Difficulte=EvalExo[EvalIter]; Tangente=true;DroiteDE(2); break;
			case 12: EvalIter++; Difficulte=EvalExo[EvalIter]; Tangente=true;DroiteDE(4); break;
		};
		};
		EvalIter++;
		// Looks ahead: when the next code is the terminator, PasDernierEval turns false so the
		// last exercise does not announce another one.
		if (EvalExo[EvalIter]==0){
				PasDernierEval=false;
			};
	};

	/**
	 * With Doucement, Doux flips on each call and the level rises only when it was 1: from Doux 0
	 * the first call raises nothing, the second raises by one. The result is capped at DiffMax.
	 */
	public  void AugmenteDifficulte(){
		if(Doucement){
			if(Doux==1){Difficulte++;};
			Doux=1-Doux;
			}else{
		Difficulte++;
		};
		Difficulte=Math.min(Difficulte, DiffMax);
	};

	/**
	 * Outside an evaluation, a correct answer after using help only earns a retry message.
	 * Otherwise the level rises after a first-try success, rises after one mistake only below
	 * level 3, stays after two, and drops by one after three or more. The evaluation wording
	 * replaces the text but the level still moves.
	 */
	public  void Encouragement(){
	 String Titre="Réponse juste";
	 String Ph="Bien, Continuons";
	 if((!Evaluation)&&Aide){
			 Ph="Réessayer sans utiliser l'aide.";
			 Aide=false;
			 
		 }else{
		switch (ErreurQuestion){
		 case 0:
			 if(Apprentissage){
				 Ph="Bonne réponse.";
			 }else{
				 // In gentle mode, a step that does not raise the level replaces this text just
				 // below.
				 Ph="Excellent, vous passez au niveau de difficulté supérieur !";
				 // In gentle mode, when this success will not raise the level (Doux is 0), the
				 // message announces how close the next level is instead.
				 if(Doucement&&Doux!=1){
					Ph=Difficulte<3?"Très bien,\nvous vous rapprochez du niveau de difficulté supérieur !":"Très bien,\nsi vous me redonnez une bonne réponse du premier coup,\nalors vous passerez au niveau de difficulté supérieur !";
				 };
				AugmenteDifficulte();
			 };
			 if(Evaluation){ Ph="Excellente réponse";};
			 Titre="Félicitation";break;
		 case 1: 
			 if(Difficulte>0){Ph="Très bien";}; 
			 if(Difficulte<3){
				if(Doux==1||(!Doucement)){Ph="Bien, vous passez au niveau de difficulté supérieur !";};
				AugmenteDifficulte();
				};break;
					
		 case 2: break;
		 default: 
			 Ph="Vous commencez à comprendre."; 
			 if(Difficulte!=0){Difficulte--;} ;break;
		 };
		 };
		 if(Evaluation&&PasDernierEval){
				 Ph+="\nOn continue avec un nouvel exercice.";
			 };
			  // Reaching DiffMax outside an evaluation turns on the Bulle flag of the curve panel.
			  if((!Evaluation)&&Difficulte==DiffMax){ MaCourbe.Bulle=true;};
		 Congratulation(Ph, Titre);
	};

    /**
     * Each call builds a new curve panel and dialogue before adding the listeners, so listeners
     * never pile up on reused buttons. The panels must exist before Initialise_Inequation, which
     * writes into them.
     */
    public void Exo_Inequation(){ 
		Affichage.removeAll();
		Creation_Objets_Inequation(); // On crée la courbe de la fonction ainsi que les élements d'inéquations.
		Initialise_Inequation();
		if(Apprentissage){Power.Barre(0);Power.repaint();}else{Power.Barre(Difficulte);Power.repaint();}; 
 		Recom=true;
 		ErreurQuestion=0;
 		ErrCrochet=0;
		Crochet=false;
		MesInequations.Reponse.requestFocus();
 		// The help button works only outside evaluations. Below level 4 it temporarily makes both
 		// signs strict to compute the strict solution, draws it, and records the pixel x of every
 		// vertex lying on a bound, then restores the signs and recomputes the real solution. At
 		// any level it then shows the bound lines and the help text.
 		MesInequations.Aide.addActionListener(new ActionListener(){
 			public void actionPerformed(ActionEvent e){
 				if(!Evaluation){
 			if(Difficulte<4){
 			 boolean i1=Inegalite1;
 			 boolean i2=Inegalite2;
 			 Inegalite1=true;
 			 Inegalite2=true;
 			 InequationSolution();
 			 Inegalite1=i1;
 			 Inegalite2=i2;
 			 MaCourbe.Correct_Intervalle=false;
 			  Correction_Inequation();
 			 MaCourbe.CompteurPoint=0;
 	 		  for(int i=0;i<NbPoints;i++)
 	 		    if((Point[i][1]==borne1)|(Point[i][1]==borne2)){
 	 		    	MaCourbe.PixelPointX[MaCourbe.CompteurPoint]=MaCourbe.Absc(Point[i][0]);
 	 		    	MaCourbe.CompteurPoint++;
 	 		    };
 	 		 InequationSolution();
 			 }; 
 			 Aide=true;
 			 MaCourbe.borne1=borne1;
 			 MaCourbe.borne2=borne2;
 			 MaCourbe.AfficheBarreIneq=true;
 			 AideIneq(MesInequations);
 				MesInequations.repaint();
 			 MaCourbe.repaint();
 				};
 			 }
 		});
 		MesInequations.Valider.addActionListener(new ActionListener(){
 			public void actionPerformed(ActionEvent e){
 				// Once the solution or the no-solution explanation is shown, the button reads
 				// "Recommencer" and starts a new question.
 				if(MaCourbe.Correct_Intervalle|PasSolIneq) {
 					RecommenceIneq();
 				}else{
 				Rep=MesInequations.Reponse.getText();
 				// An empty answer is not counted as an error; the student is pointed to the
 				// empty-set button instead.
 				if(Rep.length()==0){
 					String Ph="Si vous pensez que l'inéquation n'a pas de solution,"
 			    				+"\nutilisez la touche \"S=\u2205 \".";
 			    		Information(Ph);
 					}else{
 				// The student typed pieces for an inequality that has no solution. In an
 				// evaluation this costs one error and ends the question; otherwise the bound lines
 				// and an explanation are shown and the button switches to "Recommencer".
 				if(NbInter==0){
 					if(Evaluation){ErreurQuestion++;RecommenceIneq();return;}
 					MaCourbe.borne1=borne1;
 					MaCourbe.borne2=borne2;
 					MaCourbe.AfficheBarreIneq=true;
 					PasSolIneq=true;
 					Affichage.repaint();
 				String Phr="Cette inéquation n'a pas de solution: S="+"\u2205."+"\n";
				if(borne1==sup){
				Phr+="La courbe est en dessous de la droite y="+sup;
				}else{Phr+="La courbe est au dessus de la droite y="+inf;
				};
		    	Error(Phr);
		    	ErreurQuestion++;
		    	MesInequations.Valider.setText("Recommencer");
				MesInequations.Aucune_Reponse.setEnabled(false);
 				}else{
 				// Lave checks the characters and structure, ConvertirString fills InterS, the
 				// pieces are sorted by left end, VerifieCoherence rejects unions that should be
 				// merged, and ChercheErreurs compares them with Inter; each stage stops the chain
 				// on failure.
 				if(Lave()&&ConvertirString()){
 					if(NbInterS>1){OrdonnerIntervalles();}; 
 			    			if(VerifieCoherence()){
 			    				if(ChercheErreurs()){
 			    					Encouragement();
 					  // Recom is cleared so the remaining-points check after this block does not
 					  // start a second new question.
 					  RecommenceIneq();Recom=false;
 			    				}else{
 			    				// A bracket-only mistake has already cost 0.5 through ErrCrochet,
 			    				// so it does not add a full error.
 			    				if(Crochet){
 			    					Crochet=false;
 			    				}else{ErreurQuestion++;};
 			    				// Outside evaluations, or while points remain, the second mistake
 			    				// reveals the bound lines once.
 			    				if((!Evaluation)||((NbInter-ErreurQuestion-ErrCrochet)>0.01f)){
 				 		    		if(ErreurQuestion==2&&(!Apprentissage)&&(!MaCourbe.AfficheBarreIneq) ){		
 				 		    			Information("Pour vous aidez, j'affiche les bornes de l'inégalité.","Indication");
 				 		    			MaCourbe.borne1=borne1;
 				 		    			MaCourbe.borne2=borne2; 
				  						MaCourbe.AfficheBarreIneq=true;
 				 		    		};
 			    				};	
 			    				MesInequations.AfficheBoutonCorrection();
 			    				Affichage.repaint();
 			    				};
 					  };
 				};
 				};
 				};
 				};
 				// In an evaluation the question ends when no point remains; the remaining points
 				// NbInter - ErreurQuestion - ErrCrochet are compared with 0.01 because ErrCrochet
 				// is fractional. E.g. 2 pieces, 1 error and 1 bracket slip leave 0.5 and the
 				// question continues.
 				if((Recom&&Evaluation)&&((NbInter-ErreurQuestion-ErrCrochet)<=0.01f)){
		    		  RecommenceIneq();
		    	  };
 				Recom=true;
 				}
 			});
 		MesInequations.BouttonCorrection.addActionListener(new ActionListener(){
 			public void actionPerformed(ActionEvent e){
 				// In an evaluation this button is the skip: every piece is charged as an error (at
 				// least one) and Passe keeps the score unchanged.
 				if(Evaluation){Passe=true; ErreurQuestion=Math.max(NbInter,1);RecommenceIneq();}
 			else{
 				MaCourbe.borne1=borne1;
				MaCourbe.borne2=borne2;
				MaCourbe.AfficheBarreIneq=true;
 	 			MesInequations.BouttonCorrection.setEnabled(false);
 	 			MaCourbe.Correct_Intervalle=true;
 	 			Correction_Inequation();
 	 			MesInequations.Reponse.setText("La solution est: "+Sol);
 	 			MesInequations.Reponse.setEditable(false);
 	 			MesInequations.Valider.setText("Recommencer");
 	 			MesInequations.Aide.setVisible(false);
 	 			MaCourbe.repaint();
 			}
 			}
 		});
 		// The empty-set button. When there are solutions, the message quotes a sample: the first
 		// piece's point, or the midpoint of the first interval, with its f value inside the
 		// inequality.
 		MesInequations.Aucune_Reponse.addActionListener(new ActionListener(){
 			public void actionPerformed(ActionEvent e){
 				if(NbInter==0){
 				Congratulation("Bien, continuons", "Réponse Juste");
 				RecommenceIneq();
 				}else{
 					double cx;
 		    		if(Inter[0].Point()){ cx=Inter[0].X();
 		    		}else{   cx=(Inter[0].X()+Inter[0].Y())/2;};
					Error(
							"Non cette inéquation a des solutions.\nPar exemple :"+
							"\n     "+EnonceIneq(" f("+Arrondir(cx)+")="+Arrondir3(MaCourbe.Fonction(cx))+" "));
					MesInequations.Aucune_Reponse.setEnabled(false);
					Affichage.repaint();
	 				ErreurQuestion++;
 				};
 			}
 		});
 		Affichage.repaint();
 		};

    /**
     * Ends an inequality question. In an evaluation a no-solution question counts as one point;
     * errors are capped at the piece count plus bracket penalties. E.g. 3 pieces, 1 error and 0.5
     * bracket: 3 questions, 1.5 errors and 1.5 points unless skipped. Outside an evaluation it
     * draws a new inequality on the same panels.
     */
    public void RecommenceIneq(){
		  	MaCourbe.NbTriche=0;
	 		MesInequations.Reponse.setEditable(true);
		   	if(!Apprentissage){Power.Barre(Difficulte);Power.repaint();};
		   	if(Evaluation){
				  if(NbInter==0){NbInter++;}; NbreQuestIneq+=NbInter;
					  ErrIneq+=(Math.min(NbInter,ErreurQuestion)+ErrCrochet); 
					  if(!Passe){note+=Math.max(NbInter-ErreurQuestion-ErrCrochet, 0);}; Eval();
					  }
					  else{
		 			  ErreurQuestion=0;
		 			  Erreur+=ErreurQuestion;
		 			  MesInequations.Reponse.setText("");
		 			  MaCourbe.Correct_Ineq=false;
		 			  MaCourbe.Correct_Intervalle=false;
		 			  MaCourbe.AfficheBarreIneq=false;
		 			  Initialise_Inequation();
		 			Affichage.repaint();
		 			}; 
		 			 MesInequations.T1.setVisible(false);
		 			 MesInequations.T2.setVisible(false);
		 			 MesInequations.T3.setVisible(false);
		 			 MesInequations.Puce1(false);
		 			 MesInequations.Puce2(false);
		 	 		 MesInequations.TailleBoutonAide();
};

        /**
         * Walks the student's pieces in order and stops at the first one that matches no expected
         * piece, leaving i one past it (hence InterS[i-1] below). A singleton must equal an
         * expected singleton; an interval must equal an expected interval, endpoints within a
         * tenth and same brackets. Same endpoints with other brackets sets Bornes; an interval
         * inside an expected one sets Contenu.
         */
        public boolean ChercheErreurs()
        {
                boolean PasErr, Bornes=false, Contenu=false;
                boolean InterOk[]=new boolean[8];
                int i=0;
                PasErr=true;
                while( PasErr && (i<NbInterS) )
                {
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
                // Every student piece matched, so each expected piece must also have been matched
                // (InterOk), and the student may not list more pieces than expected.
                if( PasErr )
                {
                        for (int j=0;j<NbInter;j++)
                                PasErr = PasErr && InterOk[j];
                        if( !( PasErr ) )
                                Error("C'est bien, mais il en manque.");
                        else
                                if( NbInterS>NbInter )
                                {
                                        Error("Vous en faîtes un peu trop !");
                                        PasErr=false;
                                }
                }
                else
                {
                        // The bracket message is withheld only for an evaluated inequality whose
                        // remaining points are below 0.6, where this half-point penalty ends the
                        // question anyway.
                        if( Bornes )
                        {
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

                        // No structural reason was found, so the wrong piece is explained with
                        // values of f. First both endpoints are checked against the curve's
                        // domain: the right one, then the left one, with the second mention
                        // skipped when it is the same number (a singleton).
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
                                        // A wrong singleton either lies strictly inside the band,
                                        // so it belongs to a larger solution interval, or its
                                        // value is out of the band or on a strict bound, which is
                                        // shown with f's value. ArrondirFonction is used so the
                                        // quoted value matches the rounded values of the cheat
                                        // table.
                                        if( InterS[i-1].Point() )
                                        {
                                                plouf=false;
                                                if( ArrondirFonction(InterS[i-1].X())<borne2 && borne1<ArrondirFonction(InterS[i-1].X() )  )
                                                        plouf=true;
                                                else
                                                {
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
                                                // For a wrong interval, samples are taken from its
                                                // left end every 0.1 up to its right end, clamped so
                                                // the last sample is exactly the right end; the
                                                // first sample outside the bounds becomes the
                                                // counterexample. E.g. [1.0 ; 1.25] samples 1.0,
                                                // 1.1, 1.2 and 1.25.
                                                double y;
                                                cx=InterS[i-1].X();
                                                plouf=true;
                                                boolean Find=false;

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
                                                        // No sample was out of bounds, so the interval may
                                                        // be two expected neighbours glued together: the
                                                        // search looks for consecutive expected pieces
                                                        // sharing an endpoint open on both sides whose outer
                                                        // ends equal the student's ends, meaning the student
                                                        // included one excluded number.
                                                        boolean singulier=false;
                                                        int v=0;
                                                        while( v<NbInter-1 )
                                                        {
                                                                if( !Inter[v].point && Inter[v].OuvertaD() && Inter[v+1].OuvertaG() &&
                                                                                Egal(Inter[v].Y(), Inter[v+1].X()) && Egal(InterS[i-1].X(), Inter[v].X()) &&
                                                                                Egal(InterS[i-1].Y(), Inter[v+1].Y()) )
                                                                {
                                                                        String Phr="f("+Arrondir(Inter[v].Y())+") = "+Arrondir3(MaCourbe.Fonction(Inter[v].Y()));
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
                                                                                if( InterS[i-1].OuvertaG() != Inter[v].OuvertaG() && InterS[i-1].OuvertaD() != Inter[v+1].OuvertaD() )
                                                                                        Phr2 ="a ses deux crochets de faux.";

                                                                                Error("L'intervalle \""+Ecrire(InterS[i-1])+'"'+" "+Phr2+"\n\net en plus, "+
                                                                                                Phr+" donc\nIl faut le découper en deux intervalles ne contenant pas "+Arrondir(Inter[v].Y()) );
                                                                        }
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

        public boolean Egal(double a, double b)
        {
                // Both values are rounded to tenths first, so they are equal only when they round
                // to the same tenth: 1.26 and 1.34 both give 1.3 and match, while 1.3 and 1.4
                // differ by 0.1 and do not.
                return Math.abs(Arrondir(a)-Arrondir(b))<0.09;
        }

        public boolean EgaliteLarge(double a, double b)
        {
                // Like Egal but accepting neighbouring tenths: 1.3 and 1.4 differ by about 0.1,
                // below 0.11, and match. Used for variation table abscissas.
                if( Math.abs(Arrondir(a)-Arrondir(b))<0.11 )
                        return true;
                return false;
        }

        public boolean Egalite(double a, double b)
        {
                // Compares the raw values within 0.09 without rounding; used to match a student's
                // vertex with an expected point.
                if( Math.abs(a-b)<0.09 )
                        return true;
                return false;
        }

        public boolean Egal4(double a, double b)
        {
                // Near-exact comparison, used to test whether f at a point equals a bound.
                return Math.abs(a-b)<0.0001;
        }

        /**
         * Writes a piece in French notation: {x} for a singleton, ] or [ on the left for open or
         * closed, and [ or ] on the right; e.g. open left and closed right gives "]1.0 , 2.5]".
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
                // Works on sorted pieces and compares only consecutive pairs with exact equality.
                // When a singleton touches the left end of the next interval, or an interval's
                // right end touches the next singleton, the interval's bracket is closed in place
                // before the merged form is shown, so InterS is changed. Two intervals sharing an
                // end with at least one closed side are shown merged.
                boolean Continue=true;
                String w;

                for(int i=0;i<NbInterS-1;i++)
                {
                        if( InterS[i].Point() )
                        {
                                if( ! InterS[i+1].Point() )
                                {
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

        public void OrdonnerIntervalles()
        {
                int Min;
                // Selection sort on the left end; the list holds at most eight pieces.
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

        public void Echanger(int i,int j)
        {
                // Swaps field values rather than array slots, so each Intervalle object stays at
                // its index.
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

        public boolean Lave()                                                   //[2;3] U {11} U {-3}
        {
                int i;
                // The accepted alphabet: digits, minus, point, separator, union letter, brackets
                // and braces; anything else is reported by name.
                char[] carac = {'-','0', '1', '2', '3', '4', '5', '6', '7', '8', '9','.',';','U','[',']','{','}'};
                boolean Continue=true, cont, k=true;

                // Commas become the endpoint separator and a lower-case u becomes the union
                // letter; the normalised text is written back into whichever answer field is
                // active before spaces are removed.
                Rep=Rep.replaceAll(",", ";");
                Rep=Rep.replaceAll("u", "U");

                if( EnsDef )
                        MesDef.Reponse.setText(Rep);
                else
                        MesInequations.Reponse.setText(Rep);
                Rep=Rep.replaceAll(" ", "");


                // An answer empty after removing spaces returns false without a message; callers
                // already warn about empty fields.
                if( Rep.length()>0 )
                {
                        for( i=0;i<Rep.length();i++ )
                        {
                                k=true;
                                for(int j=0;j<carac.length;j++)
                                {
                                        if( Rep.charAt(i) == carac[j] )
                                                k=false;
                                }
                                if( k )
                                {
                                        char err;
                                        err=Rep.charAt(i);
                                        i = Rep.length();
                                        Continue=false;
                                        Avertissement( "Vous ne pouvez pas utiliser le symbole "+'"'+err+'"'+"." );
                                }
                        }
                }
                else
                        Continue=false;

                // An answer starting with a digit is a bare number, which must be written as a
                // singleton between braces.
                if( Rep.length()==0 || ((Rep.charAt(0)>'9')||(Rep.charAt(0)<'0')) )
                {
                        for( i=0;i<Rep.length();i++ )
                        {
                                // From each bracket, characters are gathered up to the next
                                // bracket while counting separators: "[2;3]" has one, "[2;3;4]"
                                // has two and is reported as three endpoints, "[2]" has none, and
                                // "[2;]" ends on the separator and misses an endpoint.
                                if( (Rep.charAt(i) == '[') | (Rep.charAt(i) == ']') )
                                {
                                        String Phrase;
                                        int nbVirg=0;
                                        Phrase="";
                                        cont=true;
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

                if( Continue )
                {
                        // Braces are checked only when the bracket pass succeeded; a '}' reached
                        // before its '{' is reported as a missing '{'.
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
                                        // A minus sign right after '{' is skipped here so that the
                                        // number scan below starts on it.
                                        if( (i<Rep.length()-1) && (Rep.charAt(i+1) == '-') )
                                        {
                                                Phrase=Phrase+"{";
                                                i++;
                                        }
                                        // Reads the digits and points after '{'; more than one
                                        // point, or anything other than '}' after the number, is
                                        // an error.
                                        while( cont )
                                        {
                                                Phrase=Phrase+Rep.charAt(i);

                                                i++;
                                                if(i<Rep.length())
                                                {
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
                return Continue;
        }

        /**
         * Parses the checked Rep into InterS by consuming characters from the front through Retire
         * and RecupereNb. RecupereNb is expected to leave the value in Extremite. Parsing stops at
         * the first structural error. NbInterS is reset here, and InterS holds at most 8 entries,
         * so parsing stops after the eighth piece.
         */
        public boolean ConvertirString()
        {
                boolean PasErr=true;
                NbInterS=0;
                double Ext;
                while( (Rep.length()>0) && PasErr && (NbInterS<InterS.length) )
                {
                        switch( Rep.charAt(0) )
                        {
                                case 'U':
                                        // The union letter is only a separator; it is consumed and
                                        // the next character must open a new piece.
                                        Retire();
                                        // A 'U' must be followed by the start of another piece;
                                        // an answer that ends with 'U' is an error.
                                        if( (Rep.length()==0) || ((Rep.charAt(0)!= '[') && (Rep.charAt(0)!= ']') && (Rep.charAt(0)!= '{')) )
                                                PasErr=false;
                                        break;
                                // A singleton is '{', one number, '}'.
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
                                // A left ']' means the left end is open; the right bracket then
                                // decides the right end, '[' open and ']' closed. E.g. "]1;2.5]"
                                // gives the interval from 1 to 2.5, open on the left and closed on
                                // the right.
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
                                                                        // The left end must be strictly smaller; otherwise
                                                                        // the student is asked whether they meant the
                                                                        // reversed order, and parsing stops.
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
                                // Same as the ']' case except that a '[' on the left means a
                                // closed left end.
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
    	
	
	//-------------------------------------------------------------
	//------------- MESSAGES D'ERREUR---------------------
	//-------------------------------------------------------------
	public void MsgErr(String Ph)
		{
		// Asks whether the student really meant the comparison passed in, under the title of an
		// incoherent interval.
		JOptionPane.showMessageDialog(this,"Dois-je comprendre que \"" + Ph + '"' + " ?","Intervalle incohérent", JOptionPane.ERROR_MESSAGE); 
		}
	public void MsgErr2(String Ph)
		{
		// Shows a simplification such as "A⋃B = C" under a title asking the student to simplify.
		JOptionPane.showMessageDialog(this,Ph,"Simplifiez votre écriture", JOptionPane.ERROR_MESSAGE); 
		}
	
	public void Retire()
		{
		// Drops the first character of Rep; parsing always consumes from the front.
		Rep = Rep.substring(1,Rep.length());
		}
	
	/**
	 * Reads one number from the front of Rep: an optional minus, digits, and at most one point. On
	 * success the text is converted into Extremite and removed from Rep; e.g. "-2.5;3]" gives -2.5
	 * and leaves ";3]". A second point, or text Double cannot parse such as a lone "-", shows the
	 * unreadable part and returns false.
	 */
	public boolean RecupereNb()
		{
		int i = 0;
		int virgule = 0;
		boolean Continue = true;
		boolean PasErr = true; //True si la chaine est un nombre compréhensible
		// The sign is skipped so the digit scan starts after it; it stays part of the text parsed
		// below.
		if(Rep.charAt(0) == '-') i = 1;
		while (Continue)
			{
			while(EstCeChiffre(i))i++;
			
			// At the end of Rep the scan index steps back so it points at the last character of
			// the number.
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
				if(virgule == 2) 
					{
					Continue = false;
					PasErr = false;
					}
				}
			}
		//On a un seul nombre dans Rep, du caractère 0 à i
		Continue = true;
		// The number spans characters 0 to i inclusive.
		if (PasErr)
			{
			String Mot = Rep.substring(0,i+1);
			try
				{
  				Extremite = new Double(Mot).doubleValue();
				}
			catch (NumberFormatException ex) 
				{
				PasErr = false;
				}
				
			if (PasErr) 
				{
				if(i+1 >= Rep.length()) Rep = "";
				else Rep = Rep.substring(i+1,Rep.length());
				}
			}
		if (!PasErr)
			{
			Continue = false;
			Error("Je ne comprends pas \"" + Rep.substring(0,Math.min(i+1,Rep.length())) + '"' + "." );
			} 
		return Continue;
		}
	
	/**
	 * True when position i exists in Rep and holds a decimal digit; false past the end, which ends
	 * the digit scans.
	 */
	public boolean EstCeChiffre(int i)
		{
		char carac[] = {'0','1','2','3','4','5','6','7','8','9'};
		boolean Continue = false;
		if(i < Rep.length())
			{
			for (int j =0;j<carac.length;j++)
				{
				if(Rep.charAt(i)== carac[j]) Continue = true;
				}
			return Continue;
			}
		else return Continue;
		}
 	
	
	/**
	 * Draws a new inequality until it satisfies the active mode, then pushes it to the panels. In
	 * easy mode it forces one piece at difficulty 1; AvecIneq makes FabriqIneq keep the forced
	 * count.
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
		// Redraws while any piece is a singleton. In easy mode it also redraws while the first
		// piece is a singleton or spans the whole curve, from the first vertex to the last.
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
		// Cleared so later draws outside evaluations accept whatever piece count comes out.
		AvecIneq = false; 
			
		MaCourbe.ChangeCourbe(xmin, xmax, ymin, ymax, Point, NbPoints);
		MesInequations.Enonce.setText(Ineq);
		MesInequations.Valider.setText("Valider votre réponse");

		MesInequations.Aucune_Reponse.setEnabled(true);
				
		MesInequations.Aucune_Reponse.setEnabled(true);
		MesInequations.BouttonCorrection.setEnabled(true);
	
		// In an evaluation the correction button becomes the skip button and help is not offered.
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
		// Cheat table for the curve panel: each expected singleton and each interval end is stored
		// with x rounded to a tenth and its f value, so ArrondirFonction and the panel show the
		// exact rounded values at those abscissas.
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
	 * Draws curves until the number of solution pieces equals NbIneqEval. NbInter starts one above
	 * the target so the loop runs at least once; without AvecIneq, the first draw sets the target
	 * to its own count and ends the loop. After more than five draws each further pass raises
	 * Difficulte, up to DiffMax, to give the generator more vertices.
	 */
	public void FabriqIneq()
		{
		int cpte =0;
		NbInter = NbIneqEval +1;
		while (!(NbInter == NbIneqEval))
			{
			PasSolIneq = false;
			Exo_Inequation_Calculs();
			InequationSolution();
			if(!AvecIneq) NbIneqEval = NbInter;
			cpte++;
			if(cpte > 5) Difficulte = Math.min(Difficulte+1,DiffMax);
			}
		}
	
	public void Creation_Objets_Inequation()
		{
		
		// Same layout as the other exercises: curve in the upper half, answer dialogue below it.
		HauteurCourbe = Hauteur/2;
		LargeurCourbe = Largeur-30;
		MaCourbe = new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe); Affichage.add(MaCourbe);
		MesInequations = new DialogueInequation(10,HauteurCourbe + 20,LargeurCourbe,HauteurCourbe - 60); Affichage.add(MesInequations);	
		}
	
	public void Correction_Inequation()
		{
		// Puts the correction cursor at the right end of the curve and converts each expected
		// piece to pixels before switching the panel to correction display.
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
	 * runs from sitting exactly on a bound, or while ExtremiteHorsFenetre asks for a redraw.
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
				// PointHasard keeps consecutive abscissas at least 0.4 apart, so these slopes
				// never divide by zero.
				if(Math.abs((Point[i][1] - Point[i-1][1])/(Point[i][0] - Point[i-1][0] )) < 0.2) recomence = true;
				}
				
			
			recomence |= ExtremiteHorsFenetre();
			}
		
		}

	/**
	 * Builds a curve whose crossings of the bounds fall on vertices: some vertices are set exactly
	 * to sup or inf and the others are pushed clearly inside or outside the band, then the signs
	 * and which bounds exist are chosen and the statement text is built.
	 */
	public void Exo_Inequation_Calculs2()
		{
		int ecart;
		int ancposition;
		
		int position = 0;
		GraduationHasard();
		// E.g. at difficulty 2 on a wide screen the curve has 10 vertices.
		NbPoints = Math.min(8+Difficulte,NbGraduationsAbscisses);
		PointHasard();
		//1-Définition du nombre d'antécédents
		NbAnt = Math.min((int)(Math.random()*(Difficulte+1)),NbPoints/2);
		// This overrides the random count on the line above, so NbAnt is always min(Difficulte+1,
		// (NbPoints-1)/2), clamped to 1..8 to fit Indice and xAnt. Bound points start at index 2
		// and are at least 2 apart, so the last of them stays below NbPoints.
		NbAnt = Math.min(Difficulte+1,(NbPoints-1)/2);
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
			// points can leave the band. It is drawn below the end of slot i, (i+1)*quot, so the
			// last one stays before NbPoints.
			ecart  = (int)(Math.random()*((i+1)*quot-position));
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
				// The stretch before the first bound vertex lies inside the band with probability
				// 0.2; otherwise it lies beyond the bound that vertex sits on, so the curve enters
				// the band at that vertex.
				if (Math.random()<0.2)
					{
					for (int j = 0;j<position;j++)
						{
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
				// Between two bound vertices the curve stays inside the band by default, at least
				// 0.5 from each bound. When both ends sit on the same bound it leaves the band on
				// that side with probability 0.9 if there is room, splitting the solution set
				// there.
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
		 // Each sign is strict or not with probability one half, chosen separately for the lower
		 // and the upper bound.
		 if (Math.random() < 0.5) Inegalite2 = true; else Inegalite2 = false;
		 
		// By default the inequality is the double one inf (sign) f(x) (sign) sup.
		borne1 = inf;
		borne2 = sup;
		
		//6- Ineq de la forme x > Truc ou x < Truc.
		if(UneBorne) 	
			{
			// For a one-sided inequality one bound is replaced by the ±1024 sentinel, and the kept
			// bound is sup or inf (0.3 chance of the other). With no lower bound, end vertices at
			// or below ymin are lifted halfway to inf so the solution stays visible; the mirrored
			// rule applies to the upper side.
			if (Math.random() < 0.5)
				{
				borne1 = -1024;
				if (Math.random() <0.3)  borne2 = inf;
				if(Point[0][1] <= ymin) Point[0][1] = (inf+ymin)/2;
				if(Point [NbPoints-1][1] <= ymin) Point[NbPoints-1][1] = (inf+ymin)/2;
				
				}
			else 
				{
				borne2 = 1024;
				if (Math.random() <0.3)  borne1 = sup;
				if(Point[0][1] >= ymax) Point[0][1] = (sup+ymax)/2;
				if(Point [NbPoints-1][1] >= ymax) Point[NbPoints-1][1] = (sup+ymax)/2;
				}
			}
		
		Ineq = EnonceIneq(" f(x) ");
		}
	 
	 public String EnonceIneq(String f)
	 	{
	 	String Ph;
	 	// Builds "a < f ≤ b" style text, leaving out any side whose bound is a ±1024 sentinel;
	 	// e.g. no lower bound and a non-strict 3.0 upper gives " f(x) ≤ 3.0". The middle text is
	 	// passed in, so the same method writes the sample value in the empty-set message.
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
	 	// Replaces the help button by the explanation labels; the first existing bound goes into
	 	// T2 and the second into T3, so a one-sided inequality uses only T2.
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
	  * Rebuilds Inter from the vertices. Each vertex strictly satisfying the inequality starts a
	  * piece: with a neighbour in the closed band it is an interval, otherwise a singleton. Only
	  * vertices are tested, so the endpoints found are exact when the curve meets the bounds at
	  * vertices set exactly to inf or sup.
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
				// The neighbours are clamped at both ends of the curve.
				k = i-1; if (i==0) k = 0;
				l = i+1; if(i==NbPoints - 1)  l = i;
				
				// The interval starts at the previous vertex when that one is in the closed band
				// (it then lies on a bound), otherwise at the current vertex.
				if(SuisJeDedansFerme(k)|SuisJeDedansFerme(l))
					{
					if(SuisJeDedansFerme(k)) j = k; else j = i;
					
					
				
					while(SuisJeDedans(i) && i<NbPoints)i++;
					// After the scan, i is the first vertex not strictly inside; it ends the
					// interval if it still lies in the closed band, otherwise the interval ends
					// one vertex earlier. The outer loop continues after i, so these vertices are
					// not counted twice.
					if((i == NbPoints)|!SuisJeDedansFerme(i))i--;
					Inter[NbInter] = new Intervalle(Point[j][0],Point[i][0]);
				
					// An end on a bound is open exactly when that bound's sign is strict; an end
					// not on a bound is an end of the curve and stays closed. E.g. with bounds 1
					// (strict) and 3 (not strict) and vertex values 0, 1, 2, 3, 4, the piece runs
					// from the second to the fourth vertex and is written ]x1 , x3].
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
		// An interval whose two ends coincide is turned into a singleton.
		for (int i = 0;i<NbInter;i++)
			{
			if (!Inter[i].Point())
				if (Inter[i].X() == Inter[i].Y()) Inter[i].point = true;
			}
		Solution();
		}
	
	public void Solution()
		{
		// Writes the pieces in the same notation as Ecrire, joined by " ⋃ ".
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
	 * Strict test: the closed-band test, minus a value equal to a strict bound. Exact equality
	 * works because bound vertices are assigned the bound values themselves.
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
		// The ±1024 sentinels leave one side of the band open in practice, since every vertex lies
		// well within them.
		if (borne1 <= Point[i][1] && Point[i][1] <= borne2) reponse = true;
		return reponse;	
		}	
	
		
	public double Arrondir(double nb)
		{
		// Rounds to one decimal; e.g. 2.36 gives 2.4.
		return Math.round(nb*10)/10.0;
		}
		
	public double Arrondir3(double nb)
		{
		return Math.round(nb*1000)/1000.0;
		}	
	
	public double ArrondirFonction(double x)
		{
		// Returns f(x) to three decimals, but at an abscissa stored in the cheat table (compared
		// after rounding x to a tenth) it returns the stored value instead, so messages quote the
		// same numbers as the hints.
		double retour = MaCourbe.Fonction(x);
		for (int v = 0;v< MaCourbe.NbTriche;v++)
			{
			if(((float)Arrondir(x) == MaCourbe.Triche[v][0])) 	retour = MaCourbe.Triche[v][1];
			}
		return Arrondir3(retour);
		}
		
	/**
	 * Image exercise: one question per curve. A wrong answer moves the cursor to x and lowers the
	 * level by one (not below 0); a right answer leaves the level as is. In an evaluation each
	 * answer ends the question.
	 */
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
  					// An unreadable answer is cleared and replaced by 1024, the value used
  					// throughout the class for an empty answer, so it counts as wrong.
  					Rep = new Double(MesImages.Reponse.getText()).doubleValue();
					}
				catch (NumberFormatException ex) 
					{
					MesImages.Reponse.setText("");
					Rep = 1024;
					}
				 // Answers within about a tenth are accepted; e.g. for an image of 2.3, both 2.2
				 // and 2.4 are right.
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
		// The x is one of the antecedents of Ant, so the expected image is exactly Ant and lies on
		// a vertex of the curve.
		Anteced = Exo_Images_Calculs();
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

	/**
	 * Draws a curve crossing a random level Ant at 1 to 4 vertices (at most half the vertex
	 * count), with Ant at least one unit inside the window and rounded to a tenth, and returns one
	 * of those abscissas at random.
	 */
	public double Exo_Images_Calculs()
		{
		//1-Définition du nombre d'antécédents
		GraduationHasard();
		NbPoints = Math.min(8+Difficulte,NbGraduationsAbscisses);
		
		NbAnt = Math.min((int)(Math.random()*5),NbPoints/2);
		if(NbAnt == 0)NbAnt = 1;
		if(NbAnt > 8)NbAnt = 8;
		Ant = Math.random() * (ymax - ymin) + ymin;
		if(Ant < (ymin + 1)) Ant += 1;
		if(Ant > (ymax - 1)) Ant -= 1;
		Ant = Arrondir(Ant);
		Antecedent(Ant, NbAnt);
		return xAnt[(int)(Math.random()*(NbAnt))];
		}


    public boolean CourbeHorsFenetre(){
        boolean rep=true;
        // True only when every point lies on or beyond ymin or ymax. Exo_Ant_Calculs3 redraws
        // while it is true, so each accepted curve has at least one point strictly inside the
        // visible band.
        for (int i=0;i<NbPoints;i++) rep=rep&((Point[i][1]<=ymin)|(Point[i][1]>=ymax));
        return rep;
    }
    public boolean ExtremiteHorsFenetre(){
        // True when either end vertex lies at or beyond the top or bottom of the window;
        // PointHasard and Exo_Inequation_Calculs redraw in that case so both ends of the curve
        // stay visible.
        return (Point[0][1]<=ymin | Point[0][1]>=ymax | Point[   NbPoints-1 ][1]<=ymin | Point[   NbPoints-1 ][1]>=ymax);
    }


    /**
     * Builds an antecedent or equation question and wires its five buttons: "has antecedents"
     * opens the eight answer boxes, "none" answers that there are none, Terminer checks the boxes,
     * and Correction reveals or skips. Outside evaluations an introduction page is shown first.
     */
    public void Exo_Ant(){
        Affichage.removeAll();
        ErreurQuestion=0;
        CorrectionAnt=false;

        Power.Barre(Difficulte);Power.repaint();
        // The curve is drawn before the panels are built because DialogueAntecedents receives Ant
        // in its constructor.
        Exo_Ant_Calculs();
        Creation_Objets_Ant();
        MaCourbe.ChangeCourbe(xmin,xmax,ymin,ymax,Point,NbPoints);

        Triche();
        if (!Evaluation) {
            if (Exo_Ant) Presentation("PresentationAnt.html",580,240);
            else Presentation("PresentationEqu.html",580,240);
        }


         if (Evaluation) MesAntecedents.Correction.setText("Je passe la question et je perds les points");
         MesAntecedents.Correction.setVisible(true);

         MesAntecedents.LesAnt.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Choosing "has antecedents" when there are none is an error: the correction
                // animation runs outside evaluations, and in an evaluation it costs one error
                // before the question ends.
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
                    if (Exo_Ant) Ph="Le nombre "+Double.toString(Ant)+" n'a pas d'antécédent.";
                    else Ph="L'équation f(x)="+Double.toString(Ant)+" n'a pas de solution.";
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
                // Each empty or unreadable box is cleared and stored as 1024; when all eight are
                // empty the student is warned and no error is counted.
                for (int i=0;i<8;i++){
                    try {   Rep[i]=new Double(MesAntecedents.Reponse[i].getText()).doubleValue();   }
                    catch (NumberFormatException ex){   MesAntecedents.Reponse[i].setText("");Rep[i]=1024;RienC++;}
                }

                if (RienC==8)   Avertissement("Je ne comprends pas.\nVous devez saisir des nombres.");
                else {
                    int BonnesRep=VerifieAnt(Rep);
                    if (BonnesRep<NbAnt){
                        // Each submission adds the missing count to the errors; e.g. 3 antecedents
                        // with 1 found adds 2.
                        ErreurQuestion+=NbAnt-BonnesRep;
                        // Initialisation phrase
                        if (BonnesRep==0)   Info="Tout est faux ! Indication: ";
                        else if (BonnesRep==1){
                            if (Exo_Ant)   Info="Vous avez trouvé un antécédent. Mais il en manque ";
                            else   Info="Vous avez trouvé une solution. Mais il en manque ";
                        }
                        else{
                            if (Exo_Ant)   Info="Vous avez trouvé "+Integer.toString(BonnesRep)+" antécédents. Mais il en manque ";
                            else   Info="Vous avez trouvé "+Integer.toString(BonnesRep)+" solutions. Mais il en manque ";
                        }
                        // The count of missing answers is shown only below difficulty 4.
                        if ((Difficulte<4)&&(BonnesRep!=0)) Info+=Integer.toString(NbAnt-BonnesRep)+". Continuez";
                        if (BonnesRep==0){
                            if (NbAnt==1)   {
                                if (Exo_Ant)   Info+="Il y a un antécédent.";
                                else   Info+="Il y a une solution.";
                            }
                            else {// NbAnt>1
                                Info+="Il y a "+Integer.toString(NbAnt);
                                if (Exo_Ant)   Info+=" antécédents.";
                                else Info+=" solutions.";
                            }
                        }
                        MesAntecedents.Texte.setText(Info);
                        if (!Evaluation) MesAntecedents.Correction.setVisible(true);
                        else {
                            // In an evaluation the question ends once the errors reach the number
                            // of antecedents.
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
                    // A correct "none" answer raises the level only while it is at most 1.
                    if (Difficulte<=1) Difficulte++;
                    Congratulation("Vous avez raison.","Bonne réponse");
                    Ant_Fin();
                }
                else {
                    String Ph="Non, il y a "+Integer.toString(NbAnt);
                    if (Exo_Ant) Ph+=" antécédent";
                    else Ph+=" solution";
                    if (NbAnt>1)    Ph+="s.";
                    Error(Ph);
                    ErreurQuestion++;
                    // After a wrong "none" the answer boxes open, except in an evaluation when the
                    // errors already cover every antecedent.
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
                // A second click after the correction moves to the next question, unless IsThread
                // is set.
                if (CorrectionAnt){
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
                        // Skipping in an evaluation: a huge error count makes Ant_Fin charge every
                        // antecedent and add no point.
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
                                if (Exo_Ant)   Ph="Le nombre "+Double.toString(Ant)+" n'a pas d'antécédent.";
                                else   Ph="L'équation f(x)="+Double.toString(Ant)+" n'a pas de solution.";
                                break;
                            case 1:
                                if (Exo_Ant)   Ph="Le nombre "+Double.toString(Ant)+" n'a qu'un antécédent: "+Double.toString(xAnt[0]);
                                else   Ph="L'équation f(x)="+Double.toString(Ant)+" n'a qu'une solution: "+Double.toString(xAnt[0]);
                                break;
                            default:
                                if (Exo_Ant)   Ph="Le nombre ";
                                else   Ph="L'équation f(x)=";
                                Ph+=Double.toString(Ant)+" a "+Integer.toString(NbAnt);
                                if (Exo_Ant) Ph+=" antécédents: ";
                                else Ph+=" solutions: ";
                                for (int i=0;i<NbAnt-1;i++) Ph+=Double.toString(xAnt[i])+"; ";
                                Ph+=Double.toString(xAnt[NbAnt-1]);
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

    /**
     * Closes an antecedent question. In an evaluation errors are capped at the antecedent count
     * and the rest become points; e.g. 3 antecedents and 1 error give 3 questions, 1 error and 2
     * points. Outside evaluations it draws a new curve on the existing panels.
     */
    public void Ant_Fin(){
        MaCourbe.NbTriche=0;
        CorrectionAnt=false;
        MesAntecedents.Correction.setText("Correction");
        Power.Barre(Difficulte);Power.repaint();
        AvecAnt=false;
        Exo_Ant_text_A_jour();
        if (Evaluation){
            // The topic counter is the equation one or the antecedent one, depending on the
            // wording.
            if (NbAnt==0) NbAnt=1; // Une question sans antécédent compte pour un point
            if (Exo_Ant){
                ErrAnt+=Math.min(NbAnt,ErreurQuestion);
                NbreQuestAnt+=NbAnt;
            }
            else {
                ErrEqu+=Math.min(NbAnt,ErreurQuestion);
                NbreQuestEqu+=NbAnt;
            }
            if (NbAnt-ErreurQuestion>0)  note+=(NbAnt-ErreurQuestion);
            Eval();
        }
        else{
            // The panels are reused here, so only the curve, cheat table and statement are
            // refreshed.
            Exo_Ant_Calculs();
            MaCourbe.ChangeCourbe(xmin,xmax,ymin,ymax,Point,NbPoints);
            Triche();
            if (Exo_Ant) MesAntecedents.Enonce.setText("Le nombre "+Ant);
            else MesAntecedents.Enonce.setText("L'équation f(x)="+Ant);
            MaCourbe.Correct_Ant=false;
            MaCourbe.BarrePasAnt=false;
            ErreurQuestion=0;
            Affichage.repaint();
        }
    }

    public void Dialogue_Ant_Non_Visible(){
        // Returns the dialogue to its first state: two choice buttons, boxes hidden and cleared.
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
        HauteurCourbe=Hauteur/2;
        LargeurCourbe=Largeur-30;
        // Affichage graphique de la courbe et des points de test
        MaCourbe=new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe);
        Affichage.add(MaCourbe);
        // In the equation wording the labels are changed after construction.
        MesAntecedents=new DialogueAntecedents(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60,Ant);
        // Affichage graphique des saisies de réponses
        if (!Exo_Ant){
            MesAntecedents.Enonce.setText("L'équation f(x)="+Ant);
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

    /**
     * Chooses how many antecedents to ask for and draws the curve. Outside the forced cases the
     * count is random from 0 to Difficulte, capped by half the vertices and by 8; Preums forces 1,
     * and AvecAnt forces the evaluation count.
     */
    public void Exo_Ant_Calculs2(){
       GraduationHasard();
       NbPoints=Math.min(8+Difficulte,NbGraduationsAbscisses);
       NbAnt=Math.min((int)(Math.random()*(Difficulte+1)),NbPoints/2);
       if (Preums){
          Preums=false;
          NbAnt=1;
       }
       // A question without antecedent is followed by one with exactly one.
       if (NbAnt==0) Preums = true;
       if (NbAnt>8) NbAnt = 8;
       if (AvecAnt) NbAnt=NbAntEval;
       if (NbAnt==0){
         // No antecedent: Ant is placed within 2 units of the bottom (or top), and the curve is
         // built with two crossings of a level 6 units inside a window shrunk by 3. Every vertex
         // then lies at least 3 units from that edge, more than 1 unit beyond Ant, so the curve
         // never reaches Ant.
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
         // Ant is kept at least one unit inside the window and rounded to a tenth, so a vertex can
         // carry it exactly.
         Ant=Math.random()*(ymax-ymin)+ymin;
         if (Ant<ymin+1)  Ant+=1;
         if (Ant>ymax-1)  Ant-=1;
         Ant=Math.round(Ant*10)/10.;
         Antecedent(Ant,NbAnt);
       }
    }

    public void Exo_Ant_Calculs3(){
        // Redraws until at least one vertex is strictly inside the window.
        Exo_Ant_Calculs2();
        while (CourbeHorsFenetre()) Exo_Ant_Calculs2();
    }

    /** Recommence tant qu'un segment de la courbe est trop plat */
    public void Exo_Ant_Calculs(){
        // The 0.2 threshold rejects nearly flat segments, where reading an antecedent would be
        // ambiguous.
        boolean recomence=true;
        while (recomence){
          Exo_Ant_Calculs3();
          recomence=false;
          for (int i=1;i<NbPoints;i++)
            if (Math.abs((Point[i][1]-Point[i-1][1])/(Point[i][0]-Point[i-1][0]))<0.2) recomence= true;
        }
    }

    public void Triche(){
       // Gives the curve panel the exact antecedent points, x rounded to a tenth and y equal to
       // Ant.
       for (int i=0;i<NbAnt;i++){
           MaCourbe.Triche[i][0]=(float)Arrondir(xAnt[i]);
           MaCourbe.Triche[i][1]=(float)Ant;
       }
       MaCourbe.NbTriche=NbAnt;
    }

    /** Vérification des saisies de réponses */
    public int VerifieAnt(double []Rep)    {
        // Counts the correct distinct answers. Entries within 0.2 of a later entry are dropped,
        // values outside the curve's domain are cleared with one message, and each remaining entry
        // within 0.2 of an antecedent is accepted if it is within a tenth or if f there rounds to
        // Ant. Rejected values are cleared, with at most one explanation per check.
        boolean PasEcriture=true;
        int Vraie=0;

        // Eliminiation des saisies identiques
        for (int k=0;k<7;k++)
            for (int i=k+1;i<8;i++)
                if (Math.abs(Rep[k]-Rep[i])<=0.201) Rep[k]=1024;

        // Eliminiation des saisies hors domaine de définition
        boolean DansDef=true;
        // 1024 marks an empty box, so it is skipped rather than reported as out of domain.
        for (int k=0;k<8;k++)
            if ((Rep[k]<Point[0][0])|(Rep[k]>Point[NbPoints-1][0])) {
                if (Rep[k]!=1024) {
                    if (DansDef)  Information("La fonction f n'est pas définie en x="+Rep[k]+"\n\nLe domaine de définition de la fonction f est ["+Point[0][0]+" ; "+Point[NbPoints-1][0]+"]");
                    Rep[k]=1024;
                    DansDef=false;
                    MesAntecedents.Reponse[k].setText("");
                    PasEcriture=false;
                }
            }

        // Eliminiation des erreurs de lecture
        boolean[] Pris=new boolean[8];
        for (int k=0;k<8;k++){
            boolean Faux=true;
            for (int i=0;i<NbAnt;i++){
                if (Math.abs(Rep[k]-xAnt[i])<=0.201) {
                    // An antecedent already matched by an earlier entry is not counted again; the
                    // entry is dropped like a duplicate.
                    if (Pris[i]) Rep[k]=1024;
                    else if ((Arrondir3(MaCourbe.Fonction(Rep[k]))==Arrondir3(Ant))|(Math.abs(Rep[k]-xAnt[i])<=0.101)){
                        Faux=false;
                        Pris[i]=true;
                        // An accepted value that does not round to the antecedent is replaced by
                        // it with an explanation; e.g. answer 2.2 for 2.3 is within a tenth and
                        // accepted. Beyond a tenth it was accepted because f is nearly flat there.
                        if (Arrondir(Rep[k])!=Arrondir(xAnt[i])){
                            String Plate="car j'accepte les réponses au dixième près.";
                            if (Math.abs(Rep[k]-xAnt[i])>.101) Plate="car la courbe est pratiquement plate en "+xAnt[i]+"\nce qui rend difficile la lecture graphique.";
                            MesAntecedents.Reponse[k].setText(""+xAnt[i]);
                            String Ph="";
                            if (Evaluation) Ph="\nJe vous rassure, vous n'avez pas perdu de point.";
                            Information("Je considère que vous ne vous êtes pas trompé,\n"+Plate+Ph+"\n\nCe n'était pas "+Rep[k]+" , mais "+xAnt[i]+" la bonne réponse.\nJe corrige votre réponse.");
                            Rep[k]=xAnt[i];
                        }
                    }
                    else{
                      // Close to an antecedent but not accepted: the student is asked to be more
                      // precise, showing f at the typed value.
                      if (PasEcriture&&Rep[k]!=1024){
                         PasEcriture=false;
                         Information("Soyez plus précis: f("+Rep[k]+") = "+Arrondir3(MaCourbe.Fonction(Rep[k]))+"≠ "+Ant);
                      }
                    }
                }
            }
            // Each remaining entry that matches some antecedent adds one to the count. The earlier
            // de-duplication and Pris keep one antecedent from being counted twice.
            if (Faux) {
                if (PasEcriture&&Rep[k]!=1024){
                    PasEcriture=false;
                    Information("f("+Rep[k]+") = "+Arrondir3(MaCourbe.Fonction(Rep[k]))+"≠ "+Ant);
                }
                MesAntecedents.Reponse[k].setText("");
            }
            else Vraie++;
        }

        return Vraie;
    }

//------------------------------------------------------------------------

	public void Antecedent(double Ant,int Nb) {
		// Construit Nb points de la courbe qui auront Ant comme ordonnée (Y).
		int position=0;
		// ancposition -1 makes the first filling loop start at vertex 0.
		int ancposition=-1;
		int compteur=0;
		// Average slot per antecedent; e.g. 10 vertices and 3 antecedents give 3.33, and the first
		// antecedent lands in vertices 0 to 3.
		double quot=((double) NbPoints)/Nb;
	    PointHasard();
		for (int i=0; i<Nb; i++) {
			if (i==0)  position = (int)(Math.random()*quot);
			else {
				// Each later antecedent sits at least 2 indices after the previous one, so a point
				// always lies between them; the step is drawn below the end of slot i, (i+1)*quot,
				// which keeps position below NbPoints while quot is at least 2.
				int ecart = (int)(Math.random()*((i+1)*quot-position));
				if (ecart<2) ecart=2;
				ancposition=position;
				position+=ecart;
			}
			// Each chosen vertex is set exactly to Ant and its abscissa recorded, in increasing x
			// order.
			Point[position][1]=Ant;
			xAnt[compteur]=Point[position][0]; compteur++;
			boolean sens;
			// All vertices between two antecedents go to one side, at least 1 above or 1 below
			// Ant, so the curve meets Ant only at the chosen vertices and the count is exactly Nb.
			if (Math.random()<0.5) sens=true; else sens = false;
			for (int j=ancposition+1; j<position; j++)  {
				if (sens) Point[j][1] = Ant+1+ Math.random()*(ymax-Ant-1);
				else Point[j][1] = Ant-1 - Math.random()*(Ant-ymin-1);
			}
		}
		boolean sens;
		// The tail after the last antecedent also stays on one side, so it adds no crossing.
		if (Math.random()<0.5) sens=true; else sens = false;
		for (int j=position+1; j<NbPoints; j++)  {
			if (sens) Point[j][1] = Ant+1 +Math.random()*(ymax-Ant-1);
			else Point[j][1] = Ant-1 - Math.random()*(Ant-ymin-1);
		}
	}

	

	public void Correction() {
		// The animation thread receives the antecedents, their count and a step of one hundredth
		// of the domain width.
		for (int i=0; i<8; i++) MaCourbe.Abs_Ant[i]=xAnt[i];
		MaCourbe.Compt_Ant=0;
        MaCourbe.Correct_Parcours = Point[0][0];
		MaCourbe.NbAnt=NbAnt;
		double pas = (Point[NbPoints-1][0] - Point[0][0])/100;
		Correction_Ant Tache = new Correction_Ant(MaCourbe,NbAnt,pas,Point[NbPoints-1][0],Ant);
		Tache.start();
		// The button now reads "Continuez"; its next click goes through the CorrectionAnt branch
		// to a new question.
		MesAntecedents.Correction.setText("Continuez");
	}

	//------------------------------------------------------------------------

	
	public void GraduationHasard() {
		   // xmin is a whole number between about -0.9N and 0 and the window is exactly N units
		   // wide, so x = 0 always lies in the range; e.g. N = 25 gives xmin from -22 to 0. ymin
		   // is at most -1 and ymax is at least 1, so the x-axis is visible too.
		   xmin = -Math.floor(Math.random()*NbGraduationsAbscisses*0.9);
		   xmax = xmin + NbGraduationsAbscisses;
		   ymin = Math.min(-Math.floor(Math.random()*NbGraduationsOrdonnees*0.9), -1);
		   ymax = ymin + NbGraduationsOrdonnees;
	}

	/**
	 * Draws NbPoints vertices: x in [xmin+0.5, xmax-0.5) rounded to a tenth, y anywhere in the
	 * window. The abscissas are sorted and the draw restarts while two neighbours are closer than
	 * 0.4.
	 */
	public void PointHasard() {
		
		boolean oups=true;
		   while (oups) {
			   double Ampx=xmax-xmin-1, Ampy=ymax-ymin;

			   boolean test=true;
			   while (test) {
			   for (int i=0; i<NbPoints; i++) {
				   Point[i][0] = Arrondir(xmin+Math.random()*Ampx+0.5);
				   Point[i][1] = ymin + Math.random()*Ampy;
				
			   }
               // Selection sort on the x column only; the y values are independent random draws,
               // so leaving them in place keeps the distribution.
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
			   for  (int i=0; i<NbPoints-1; i++)
				   if (Math.abs(Point[i][0]-Point[i+1][0]) < 0.4) test=true;
			   }
			   // The whole draw restarts while ExtremiteHorsFenetre returns true.
			   oups=ExtremiteHorsFenetre();
		   }
	}

	// -------- Gestion de l'interface  Ensemble de définition ---------

	public void EnsembleDefintion() {
		// Domain and limit exercise. Zoom buttons let the student stretch a region of the graph;
		// Valider checks a limit as a number or a domain through the same parser and checker as
		// inequalities, with EnsDef changing the wording.
		ErreurQuestion = 0;
		Affichage.removeAll();
		EnsDef=true;
		Creation_Objets_Def();
		Initialise_Def();
		MesDef.Reponse.requestFocus();
		MesDef.Agrandir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The zoom hint appears only the first time; dragging on the graph then defines
				// the region.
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
				// The view animates back from the panel's current range to the full window.
				ZoomAnimation Tache = new ZoomAnimation(MaCourbe,xmin,xmax,MaCourbe.xmin,MaCourbe.xmax);
				Tache.start();
				Affichage.repaint();
		}});

		// Shows the expected answer and draws a new question.
		MesDef.Correction.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (Lim) Information("La limite demandée est "+ValeurLimite);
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
					// A limit must be a decimal with at most one digit after the point; it is
					// compared exactly with ValeurLimite, which was rounded the same way. The
					// correction button appears after the second wrong answer.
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
								if (ErreurQuestion>1) MesDef.Correction.setVisible(true);
							}
						}
						
					
					}
					} else
					if (Lave() && ConvertirString()) {
						// Every parsed endpoint must be exact to a tenth, because the domain ends
						// are tenths; the loop exits at the first offending piece.
						boolean BornesAuDixieme=true; int i=0;
						while (i<NbInterS) {
							if (PasAuDix(InterS[i].X())| PasAuDix(InterS[i].Y())) {
								BornesAuDixieme=false; i=NbInterS+1;Error("Les bornes sont des décimaux\nayant au plus un chiffre non nul après la virgule.");
							}
							i++;
						}
						if (!BornesAuDixieme) return;
						if (NbInterS>1) OrdonnerIntervalles();
						if (VerifieCoherence()) {
				         if (ChercheErreurs()) {
				        	 Congratulation("Bien, continuons","Réponse juste");
				        	 Initialise_Def();
				      		 Affichage.repaint();
				         }
				         else {
				        	 ErreurQuestion++;
				        	// The domain correction button appears after the third wrong answer.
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
		// True when x has more than one decimal; e.g. 2.35 gives true and 2.3 false.
		if (Math.round(x*10)/10.0 != x) return true; else return false;
	}
	
	
	public void Creation_Objets_Def() {
		HauteurCourbe = Hauteur/2; LargeurCourbe= Largeur-30;
		MaCourbe = new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe);
		Affichage.add(MaCourbe);
		MesDef = new EnsembleDef(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60, Lim);
		// Zoom buttons appear only in the split-domain variants.
		if (Difficulte==0) {MesDef.Agrandir.setVisible(false); MesDef.TailleNormal.setVisible(false);}
		else {MesDef.Agrandir.setVisible(true); MesDef.TailleNormal.setVisible(true);}
		Affichage.add(MesDef);
	}

	/**
	 * Builds the expected domain in Inter and optionally a limit question. At difficulty 0 the
	 * domain is the closed interval from the first to the last vertex. Otherwise it is split after
	 * vertex abscisse, between 1 and NbPoints-4, into two intervals whose inner ends get random
	 * brackets and whose outer ends are closed.
	 */
	public void Initialise_Def() {
		MesDef.Reponse.setText("");
		int abscisse =0;
        NbPoints = Math.min(8 + Difficulte,NbGraduationsAbscisses);
		MesDef.Correction.setVisible(false);
		ErreurQuestion = 0;
		GraduationHasard(); PointHasard();
		switch (Difficulte){
		   case 0 : 
			   // Inter[1] is filled as well, although NbInter is 1.
			   NbInter = 1;
			   Inter[0] = new Intervalle(Point[0][0],Point[NbPoints-1][0]);
			   Inter[0].X(false); Inter[0].Y(false);
			   Inter[1] = new Intervalle(Point[NbPoints-1][0],Point[NbPoints-1][0]);
			   break;
		  default :
			    boolean ferme1, ferme2;
		 		NbInter =2;
			    abscisse = (int) (Math.random()*(NbPoints-4))+1;
		        Inter[0] = new Intervalle(Point[0][0],Point[abscisse][0]);
		        Inter[0].X(false); Inter[0].Y(false);
		        if (Math.random()<0.5) ferme1=false; else ferme1=true;
		        if (Math.random()<0.5) ferme2=false; else ferme2 = true;
		        Inter[1] = new Intervalle(Point[abscisse+1][0],Point[NbPoints-1][0]);
		        if (Math.random()<0.5) {Inter[0].Y(ferme1);Inter[1].X(ferme2);}
		        else {Inter[0].Y(ferme2);Inter[1].X(ferme1);}
		        // With probability one half, when the jump is larger than 1.5, the next vertex is
		        // moved to the same x and both inner ends become open: the two pieces meet at one
		        // excluded x instead of leaving a gap.
		        if (Math.random()>0.5 &&(Math.abs(Point[abscisse+1][1]-Point[abscisse][1]) > 1.5)) {
		        	Point[abscisse+1][0]=Point[abscisse][0]; Inter[1].g=Point[abscisse][0];
		        	Inter[0].Y(true); Inter[1].X(true);
		        }
				Inter[0].X(false);Inter[1].Y(false);
		        break;
		}
		String P = "";
		// With probability 0.3 the limit is asked at a random vertex, stepped past the two split
		// vertices; otherwise it is the left or right limit at the split. The vertex's y is
		// rounded to a tenth so the expected limit is exactly typeable.
		if (Math.random()<0.3) {
			int i = (int) (Math.random() * (NbPoints));
			if (i==abscisse) i++;
            if (i==abscisse+1) i++;
			P = "La limite de f(x) lorsque x tend vers "+Point[i][0]+" est";
			Point[i][1] = Arrondir(Point[i][1]);
			ValeurLimite = Point[i][1];
		} else {
		if (Math.random() < 0.5) {
			Point[abscisse][1] = Arrondir(Point[abscisse][1]);
			ValeurLimite = Point[abscisse][1];
			P = "La limite à gauche de f(x) lorsque x tend vers "+Inter[0].Y()+" est";
		}
		else {
			Point[abscisse+1][1] = Arrondir(Point[abscisse+1][1]);
			ValeurLimite = Point[abscisse+1][1];
			P = "La limite à droite de f(x) lorsque x tend vers "+Inter[1].X()+" est";
		}
		}
        MaCourbe.indiceAbscisse=abscisse;
		if (Lim)	MesDef.EnonceChange(P);
		Solution();
		// Split domains use the limit drawing, which receives the pieces and the dialogue.
		if (Difficulte==0)
			MaCourbe.ChangeCourbe(xmin,xmax,ymin,ymax,Point,NbPoints);
			   else
		   MaCourbe.ChangeCourbeLimite(xmin,xmax,ymin,ymax,Point,NbPoints,Inter,NbInter,MesDef);
	}
//------------------------------------------------------------------------	

	// --------- Recherche d'erreurs pour l'interface TableauVariation ----------

	
	public void ErrV(int i, int j, int k) {
		// Names the expected coordinate (0 for x, 1 for y) of table point i and moves the cursor
		// to the student's vertex j.
		String Ph = "l'abscisse";
		if (k==1) Ph="l'ordonnée";
		Error("Regardez, le curseur indique un point,\n"+"dont "+Ph+" devrait être "+PointV[i][k]);
		MaCourbe.Curseur=MaCourbe.Point[j][0];
		Affichage.repaint();
		return;
	}
	
	public boolean ErrDF(int i, int j) {
		boolean t=true;
		// Checks the abscissa first, then the ordinate, and reports at most one of them.
		if (!Mabs(i,j)) {ErrV(i,j,0); t=false;}
		else {
			if (!Mord(i,j)) {ErrV(i,j,1); t=false;}
		}
		return t;
	}
	public int CherSupI(int j){
		// First table index from 1 whose x is not below the student's vertex j, capped at the
		// table size; vertex j then lies in the table segment ending at that index.
		int i=1;		
		while (MaCourbe.Point[j][0] > PointV[i][0] && i<NbPointsV) i++;
		return i;
	}

	/**
	 * Table-to-curve exercise: the student drags vertices to match a variation table. Valider runs
	 * staged checks and stops at the first error: both ends, values at the table's abscissas,
	 * ranges between them, direction inside each segment, and presence of a vertex at each inner
	 * table abscissa.
	 */
	public void TableauVariation() {
		Affichage.removeAll();
		Creation_Objets_variation();
		InitialiseVariation();
		Affichage.repaint();
		if (!Evaluation) 
		Presentation("PresentationVariation.html",580,240);
		
	 MesVar.Valider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			if (!IsThread) {
				boolean PasErreur=true;
			   	// The first and last student vertices must match the table's first and last
			   	// points.
			   	PasErreur=ErrDF(0,0);
			       if (PasErreur) PasErreur=ErrDF(NbPointsV-1,NbPoints-1);
			       // Any student vertex at a table abscissa must have the table's value there.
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
			       // A vertex strictly between two table abscissas must stay between the values at
			       // those abscissas.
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
				          Error( "Regardez, le curseur indique un point,\n"+"dont l'ordonnée est trop grande.\n"+"Elle devrait être inférieure à "+Ma);
				          break;
			           }
			          	else
			       if (Arrondir(MaCourbe.Point[j][1]) < Mi) {
				          PasErreur=false;
				          MaCourbe.Curseur = MaCourbe.Point[j][0];
				          Affichage.repaint();
				          Error(
				          "Regardez, le curseur indique un point,\n"+"dont l'ordonnée est trop petite.\n"+"Elle devrait être supérieure à "+Mi);
				          break;
			           }   			   
			      }
			   }
			       if (PasErreur) {
				       // Two consecutive vertices inside the same table segment must follow its
				       // direction, increasing when the table rises there and decreasing
				       // otherwise.
				       for (int j=1; j<NbPoints-1; j++)
					    {int i=CherSupI(j);
					     if (!Mabs(i,j) && !Mabs(i,j+1) &&     
					        (i==CherSupI(j+1))) {
					   if ((PointV[i][1]>PointV[i-1][1] && Point[j+1][1]<Point[j][1])) {
					                PasErreur=false; MaCourbe.Curseur = MaCourbe.Point[j][0];
				                    Affichage.repaint();
					                Error( "Votre courbe est décroissante sur [ "+Arrondir(Point[j][0])+" ; "+Arrondir(Point[j+1][0])+" ],\n"+"alors qu'elle devrait être croissante.");	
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
			     
			       // Each inner table point needs a student vertex at its abscissa, otherwise the
			       // extremum is missing.
			       if (PasErreur)
			       for (int i=1; i<NbPointsV-1; i++) {
			    	 int j=1;
			    	 while (!Mabs(i,j) && j<NbPoints) j++;
			    	 if (j==NbPoints) {
			    		 PasErreur=false;
			    		 MaCourbe.Curseur = PointV[i][0];
	                     Affichage.repaint();
    		             Error("Regardez, le curseur indique un point,\n"+"dont l'ordonnée devrait être "+PointV[i][1]);
	                     break;
			    	 }
			       }
			       
			       // In an evaluation the points left after mistakes are added to the mark;
			       // outside evaluations the level is updated and a new table drawn.
			       if (PasErreur) {
			    	    if (Evaluation) {
			    	    	ErrVariation+=ErreurQuestion; note +=Math.max(PointQuest-ErreurQuestion,0); ErreurQuestion = 0;
			    	    	Eval();
			    	    }
			    	    else { Encouragement();  InitialiseVariation(); Affichage.repaint();}
			       }
			       else {ErreurQuestion++;
			        // In an evaluation the question ends when the mistakes use up its points, and
			        // the full value is charged.
			        if (PointQuest - ErreurQuestion <=0 && Evaluation) {ErreurQuestion = 0;	ErrVariation += PointQuest; Eval();}
			       }
			}
			}}
		 );
	 
	 MesVar.Correction.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent e) {
		 		// In an evaluation this is the skip button and charges the whole question.
		 		if (Evaluation) {ErrVariation+=PointQuest; Eval();}
		 		else if (!IsThread) {
		 			if (CorrectionV) {InitialiseVariation(); Affichage.repaint();}
		 			else {CorrectionV();CorrectionV=true; MesVar.Correction.setText("Continuez");MesVar.Valider.setEnabled(false);}
		 		}
		 	}});
	 
	
	}
	public void CorrectionV() {
		// Starts the correction animation with the expected table points.
		CorrectionVariations Tache= new CorrectionVariations(MaCourbe,NbPointsV,PointV);
		Tache.start();
	}


        /*********************************Annexe******************************************/
        /*********************************************************************************/

        public boolean Mabs(int i, int j){
                // Mabs compares the student's vertex j with table point i on x and Mord on y, both
                // within 0.09.
                return (Egalite(MaCourbe.Point[j][0],PointV[i][0]));
        }
        public boolean Mord(int i, int j){
                return (Egalite(MaCourbe.Point[j][1],PointV[i][1]));
        }


        /*********************************************************************************/
	/*********************************************************************************/

        public double EntreYminYmax(){
                // Random y in [ymin+0.5, ymax-0.5), rounded to a tenth.
                return Arrondir((Math.random()*(ymax-ymin-1))+ymin+0.5);
        }




        /*********************************************************************************/
	/*********************************************************************************/


        public void InitialiseVariation(){
                // Builds a variation table of 3+Difficulte points and a random movable curve for
                // the student. Counters are updated here, so each new question adds its value to
                // the topic total.
                MesVar.Correction.setText("Correction");
                MesVar.Valider.setEnabled(true);
                CorrectionV=false;

                Difficulte=Math.min(Difficulte,DiffMax);

                NbPoints=3+Difficulte;

                ErreurQuestion=0;  //Attention il faut tjs le mettre à 0 devant la boucle !

		// A question is worth difficulty+2 points, matching what Eval charges when time runs out.
		PointQuest=Difficulte+2;
		ErreurQuestion=0;

		NbreQuestVariation+=PointQuest;


                if (Evaluation) MesVar.Correction.setText("Je passe la question et je perds les points");

                Power.Barre(Difficulte);
                Power.repaint();

                GraduationHasard();
                // Abscissas are redrawn until every gap is at least 1.
                PointHasard();
                while (EcartMinimum()<1){
                        PointHasard();
                }

                // les Points solutions :::
                PointV[0][1]=EntreYminYmax(); //Le premier
                for(int i=0;i<NbPoints;i++){

                        PointV[i][0]=Point[i][0]; //L'abscisse est identique.

                        //L'ordonnée est entre ymin et ymax
                        if (i<=1){

                                // Each later value moves opposite to the previous step, so every
                                // inner point is a local extremum: after a rise the next value is
                                // at least 0.5 lower, and after a fall at least 0.5 higher, within
                                // the window.
                                PointV[i][1]=EntreYminYmax();

                        }

                        else {
                                 if (PointV[i-2][1]<PointV[i-1][1] ){
                                     PointV[i][1]=Arrondir((PointV[i-1][1]-(Math.abs(Math.random()*(PointV[i-1][1]-ymin-1))))-0.5);
                                 }
                                 else{
                                     PointV[i][1]=Arrondir((PointV[i-1][1]+(Math.abs(Math.random()*(ymax-PointV[i-1][1]-1))))+0.5);
                                 }

                        }

                        //Si je suis sur le deuxieme point !
                        if (i==1){
                                // The first two values differ by at least 2 so the first step is
                                // clearly visible.
                                while (Math.abs(PointV[0][1]-PointV[1][1])<2){
                                     PointV[1][1]=EntreYminYmax();
                                }
                        }
                }


                //Indispensable !!!
                NbPointsV=NbPoints;
                // From here NbPoints counts the student's vertices, 5+Difficulte or as many as the
                // table at difficulty 0.
                NbPoints=5+Difficulte;
                if (Difficulte==0) NbPoints=NbPointsV;

                //Nouveaux Points  ::::
                for(int i=0;i<NbPoints;i++){
                        // Evenly spaced abscissas inside the window; e.g. a width of 25 and 5
                        // vertices gives a spacing of about 4.17.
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
                // Smallest gap between consecutive abscissas; 1000 when there are fewer than two
                // vertices.
                double e=1000;
                for (int i=0;i<NbPoints-1;i++){
                        e=Math.min(e,Math.abs(Point[i][0]-Point[i+1][0]));
                }

                return e;

        }





	/*********************************************************************************/
	/*********************************************************************************/
	public void Creation_Objets_variation() {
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
		// French ordinal for a zero-based index, used in messages; indices from 10 on give "(i+1)
		// me".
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



		default: Ph=(i+1)+" me";


		}
		return Ph;
	}

        /*********************************************************************************/
	/*********************************************************************************/
	public void PoufFocus(int i, int j) {
		// Puts the cursor in table cell i,j and clears it so the student retypes it.
		MesVar2.Reponse[i][j].requestFocus();
		MesVar2.Reponse[i][j].setText("");

		}


	/*********************************************************************************/
	/*********************************************************************************/
        public void  Presentation(String Fichier,int x, int y){
	    // Shows a help page centred on the screen; Fermeture_Automatique receives the window in
	    // its own thread.
	    MaFenAide Fen=new MaFenAide(Fichier); //Un nom de fichier
	    Fen.setBounds(((Largeur-x)/2),((Hauteur-y)/2),x,y);
	    Fen.setVisible(true);


	    Fermeture_Automatique Thr=new Fermeture_Automatique(Fen);
	    Thr.start();




	}



	/*********************************************************************************/
	/*********************************************************************************/
	public void TableauVariation2(){

	    // Curve-to-table exercise. The table cell Transmet(i,2) is the abscissa, column 0 the
	    // upper (maximum) value cell, column 1 the lower (minimum) cell, and 1024 an empty cell.
	    // Valider stops at the first error.
	    Affichage.removeAll();
	    Creation_Objets_variation2();
	    InitialiseVariation2();
	    Affichage.repaint();
	    if (!Evaluation) Presentation("PresentationVariation2.html",580,240);




  MesVar2.Valider.addActionListener(
   		  new ActionListener()
          {
   		 public void actionPerformed(ActionEvent e)
            {boolean PasErreur=true;



            // Every filled abscissa must lie within the curve's domain.
            for(int i=0;i<NbPoints;i++){
                //Les abscisses sont elles dans le domaine de définition ?
                if (Arrondir(MesVar2.Transmet(i,2))<Point[0][0] | Arrondir(MesVar2.Transmet(i,2))>Point[NbPoints-1][0]){
                    if (Arrondir(MesVar2.Transmet(i,2))!=1024){
                    PasErreur=false;
                    Error("Le domaine de définition de la fonction est l'intervalle ["+Point[0][0]+";"+Point[NbPoints-1][0]+"].\n"
                            +"Votre "+Numero(i)
                            +" abscisse est "+Arrondir(MesVar2.Transmet(i,2))+"\n\nLa fonction n'est pas définie en "+Arrondir(MesVar2.Transmet(i,2))+" .");
                    PoufFocus(i,2);
                    break;
            }
                }
            }

            if (PasErreur){

                // The table must start at the domain's left end, with the first value in either
                // cell equal to f there.
                if (!Egalite(MesVar2.Transmet(0,2),Point[0][0])){
                    PasErreur=false;
                    MaCourbe.Curseur=MesVar2.Transmet(0,2);
                    Affichage.repaint();

                   Error("Le domaine de définition de la fonction est l'intervalle ["+Point[0][0]+" ; "+Point[NbPoints-1][0]
                            +"].\nVotre tableau commence en x="+Arrondir(MesVar2.Transmet(0,2))
                            +"\nC'est trop grand !\n\nRegardez le graphique, puis corrigez.");

                }

            else{

                //Première image
                double y=MesVar2.Transmet(0,1);
                if (y==1024) y=MesVar2.Transmet(0,0);

                if (!Egalite(y,Point[0][1])){
                        PasErreur=false;
                        MaCourbe.Curseur=Point[0][0];
                        Affichage.repaint();
                        if (y!=1024){
                                Error("D'après votre tableau, f("+Point[0][0]+")="+y
                                +"\n\nC'est faux, Regardez le graphique,\npuis corrigez votre première image");

                                if (MesVar2.Transmet(0,1)==1024) PoufFocus(0,0);
                                else PoufFocus(0,1);
                        }
                        else{
                             Error("Le tableau commence bien en x="+Arrondir(MesVar2.Transmet(0,2))
                                +"\nMais vous n'avez pas saisi son image"
                                +"\n\nRegardez le graphique\npuis corrigez.");
                        }

                    }
                }
            }

            // Filled abscissas must increase strictly.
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

                // For each pair of consecutive columns, the right column must sit at a vertex of
                // the curve, hold the right value, and its cell (upper or lower) must agree with
                // the direction of the curve between them.
                for (int i=0;i<NbPoints-1;i++){
                    String Ph=""; //Contient l'extremum
                    boolean Max2=true; //Contient "Vrai" si c'est un maximum et "Faux" si c'est un minimum.
                    double x1=MesVar2.Transmet(i,2);
                    double y1=MesVar2.Transmet(i,0);
                    double x2=MesVar2.Transmet(i+1,2);
                    double y2=MesVar2.Transmet(i+1,0);

                    if (y1==1024)  y1=MesVar2.Transmet(i,1);
                    if (y2==1024)  {y2=MesVar2.Transmet(i+1,1);
                    Max2=false;
                    }

                    // The scan stops silently at the first incomplete column; the later passes
                    // report the missing cells.
                    if (x1==1024 | x2==1024 | y1==1024 | y2==1024) break;



        //Vérification des extremums
            if (!EgaliteLarge(x2,Point[i+1][0]))
            {PasErreur=false;
                if (Max2) Ph="maximum";
                else Ph="minimum";
            MaCourbe.Curseur=x2;
                Affichage.repaint();
                 Error("La fonction n'admet pas de "+Ph+" local en "+x2+"\nRegardez le graphique.");
                PoufFocus(i+1,2); //Il est situé en x2.
                 break;
            }
        else { //Sinon on remet l'abscisse exacte
           // An abscissa accepted with the looser test is rewritten as the exact vertex value.
           MesVar2.Reponse[i+1][2].setText(""+Point[i+1][0]);

       if (!Egal(y2,Point[i+1][1])) {
        PasErreur=false;
        MaCourbe.Curseur=x2;
                Affichage.repaint();
        Error("D'après votre tableau, f("+Point[i+1][0]+")="+y2
                +"\n\nC'est faux, Regardez le graphique,\npuis corrigez votre "+Numero(i+1)+" image");

        if (Max2) {PoufFocus(i+1,0);}
        else{PoufFocus(i+1,1);}


        break;
       }

            else{ //Vérification du sens de variation
                if  ( Point[i][1]<Point[i+1][1] && !Max2 ){PasErreur=false; Error("La fonction est strictement croissante\nsur l'intervalle ["+Point[i][0]+" ; "+Point[i+1][0]+"]"); break;}
                else if (Point[i][1]>Point[i+1][1] && Max2 ){ PasErreur=false; Error("La fonction est strictement décroissante\nsur l'intervalle ["+Point[i][0]+" ; "+Point[i+1][0]+"]"); break;}
            }

          }
                }

            }

            // Empty abscissas are reported next, then empty values.
            if (PasErreur){
                for (int i=0;i<NbPoints;i++){
                //On vérifie qu'aucune abscisse n'est vide (1024 signifie case vide)

                    if (MesVar2.Transmet(i,2)==1024){
                        PasErreur=false;
                        Error("Il manque la "+Numero(i)+" abscisse.");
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
                    Error("Il manque la "+Numero(i)+" image.");
                    PoufFocus(i,0); //Donc je suis dans la colonne 0
                    break;
                    }

                }
            }

            // Final pass rechecking every abscissa and value, and that a value whose cell is empty
            // agrees with the direction.
            if (PasErreur){ /*Je vérifie les abscisses */

                for (int i=0;i<NbPoints-1;i++){
                //Mes abscisses
                   if (!EgaliteLarge(MesVar2.Transmet(i,2),Point[i][0])){
                    PasErreur=false;
                    Error("La "+Numero(i)+" abscisse est fausse.");
                    PoufFocus(i,2);
                    break;
                }

                //Mes ordonnées
                  else if (!Egal(MesVar2.TransmetForce(i),Point[i][1])){
                    PasErreur=false;
                    Error("La "+Numero(i)+" image est fausse.");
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
                        Error("La fonction est strictement croissante\nsur l'intervalle ["+Point[i][0]+" ; "+Point[i+1][0]+"]");
                    break;
                    }
                 else if (Point[i][1]>Point[i+1][1] && MesVar2.Transmet(i,0)==1024){
                    PasErreur=false;
                        Error("La fonction est strictement décroissante\nsur l'intervalle ["+Point[i][0]+" ; "+Point[i+1][0]+"]");
                    break;
                    }

                 //Si j'ai vérifié croissance, décroissance...
                   if (PasErreur){

                         if (!Egal(MesVar2.TransmetForce(i+1),Point[i+1][1])) {
                        PasErreur=false;
                       Error("La "+Numero(i+1)+" image est fausse.");

        if (MesVar2.Transmet(i+1,0)==1024) PoufFocus(i+1,1);
        else PoufFocus(i+1,0);

        break;
       }
                    else if (!Egal(MesVar2.Transmet(i+1,2),Point[i+1][0])){
                    PasErreur=false;
                        Error("La "+Numero(i+1)+" abscisse est fausse.");
                        PoufFocus(i+1,2);
                        break;
                    }
                    }
                }
            }

            //Si je n'ai plus d'erreur...
            if (PasErreur) {
                // Scoring matches the table-to-curve exercise: the unused points are added in an
                // evaluation.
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

			// In an evaluation the question ends once the mistakes reach its value.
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
			ErrVariation+=PointQuest;

			  Eval();
			  }
		else {
			// First click fills the table with the expected answer: each value goes in the lower
			// cell when the curve rises afterwards and in the upper cell otherwise; the last value
			// is placed by comparing it with the one before.
			if (!CorrectionV) {
				CorrectionV=true;
				MesVar2.Correction.setText("Continuez");
				MesVar2.Valider.setEnabled(false);

                                for (int i=0;i<NbPoints-1;i++){

                                        if (Point[i][1]<Point[i+1][1]){  //Je suis en croissant..

                                                MesVar2.Reponse[i][0].setText("");
                                                MesVar2.Reponse[i][1].setText(""+Point[i][1]);
                                        }
                                        else {
                                                MesVar2.Reponse[i][1].setText("");
                                                MesVar2.Reponse[i][0].setText(""+Point[i][1]);
                                        }
                                        MesVar2.Reponse[i][2].setText(""+Point[i][0]);
                                }


                                if (Point[NbPoints-2][1]>Point[NbPoints-1][1]){  //Je suis en décroissant..

                                                MesVar2.Reponse[NbPoints-1][0].setText("");
                                                MesVar2.Reponse[NbPoints-1][1].setText(""+Point[NbPoints-1][1]);
                                        }
                                        else {
                                                MesVar2.Reponse[NbPoints-1][1].setText("");
                                                MesVar2.Reponse[NbPoints-1][0].setText(""+Point[NbPoints-1][1]);
                                        }
                                        MesVar2.Reponse[NbPoints-1][2].setText(""+Point[NbPoints-1][0]);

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

/**
* Les fonctions passées au peigne fin pour l'exercice de variation
*/

// Procédure d'entrée de la méthode de variation 2
public void InitialiseVariation2() {

	// Same alternating generation as InitialiseVariation, but written straight into the curve's
	// vertices, which the student reads and enters in the table.
	MesVar2.Correction.setText("Correction");
	MesVar2.Valider.setEnabled(true);

	CorrectionV=false;

	Difficulte=Math.min(Difficulte,DiffMax);

	// NbPoints is the number of table columns the student must fill.
	NbPoints=3+Difficulte;	   //Nombre de points sur la fonction.	 
		
	PointQuest = Difficulte + 2;// Nombre de points en cas d'erreurs
		
		//Ces initialisations doivent se faire à chaque nouvelle question
	ErreurQuestion=0;         //Pour sortir de la question a point nuls.
	NbreQuestVariation+=PointQuest;      //Pour le bilan.

	if (Evaluation) MesVar2.Correction.setText("Je passe la question et je perds les points");

	Power.Barre(Difficulte);
	Power.repaint();   //Ajuste la barre de difficulté.
	
	// ********************************************************
	//  un sous-programme à part pour les graduations
	// *********************************************************
	GraduationHasard();    
	PointHasard();
	// Abscissas are redrawn until every gap is at least 1, so the table columns are easy to tell
	// apart.
	while (EcartMinimum() < 1.0) {
		PointHasard();
	}
	Point[0][1]=EntreYminYmax();
	for (int i=0;i<NbPoints;i++) {
			if (i<=1) Point[i][1]=EntreYminYmax();
			else{
				if (Point[i-2][1]<Point[i-1][1]) Point[i][1]=Arrondir(Point[i-1][1]-Math.abs(Math.random()*(Point[i-1][1]-ymin-1))-0.5);
				else Point[i][1]=Arrondir(Point[i-1][1]+Math.abs(Math.random()*(ymax-Point[i-1][1]-1))+0.5);
			}	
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
	// Stores the module for RecomDroite, clears the panel and builds either a tangent or a line
	// question, then wires the Continuer, Correction, Cours and Valider buttons on the new
	// dialogue.
	this.module = module;
	Affichage.removeAll();     //Quoiqu'il arrive !!!
	
    
	if (Tangente) {
		BloqCoef=false;
		// Module 2 reads the derivative number only; module 4 asks for the full tangent equation
		// including its y-intercept.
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
	
	 	 
	MesLectGraphCoef.Continuer.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!IsThread) {
				
					// When the student typed the coefficient, the fields are reset with a
					// denominator of 1 before the next question.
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
	
	
	// Correction: for a tangent the cursor is first clamped to the curve's domain. When the
	// student reads the line, the first click animates the line and a later click shows the
	// coefficient and fills the fields; when the coefficient is given, an editor animation runs.
	// All three buttons stay disabled until Continuer.
	MesLectGraphCoef.Correction.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent e) {
				if (Tangente) {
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
						
						// The fields get the rise over the run with a positive denominator; e.g.
						// A(4,-1) and B(1,2) give -3 over 3.
						if (xB>xA) {   //Remplit les zones de la feuille de calcul
							MesLectGraphCoef.Num.setText(""+(yB-yA));
							MesLectGraphCoef.Den.setText(""+(xB-xA));
						}
						else {
							MesLectGraphCoef.Num.setText(""+(yA-yB));
							MesLectGraphCoef.Den.setText(""+(xA-xB));
						}

						MesLectGraphCoef.Ord.setText(""+Ordb);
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


          
	
	// Outside evaluations this opens a reminder page; in an evaluation it is the skip button,
	// charging 2 errors when the intercept is asked and 1 otherwise.
	MesLectGraphCoef.Cours.addActionListener(new java.awt.event.ActionListener() {
	   public void actionPerformed(java.awt.event.ActionEvent e) {
			if (!Evaluation) {
				
				if (!Tangente) Presentation("RappelDroite.html",600,420);
				else Presentation("RappelNombreDerive.html",700,520);
			}
			else {
				Passe=true;    //Laisse les erreurs telles quelles, pour quand la feuille sera réaffichée
				if (Tangente) {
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
    
	// Checks the answer. With a given coefficient, the student's placed line is read from the
	// panel; otherwise the typed numerator, denominator and intercept are parsed. In an evaluation
	// any answer ends the question and the errors go to RecomDroite; outside, only a correct
	// answer moves on.
	MesLectGraphCoef.Valider.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent e) {

			boolean Err =true;
			if (BloqCoef) {
				// The panel's line gives the slope as a fraction and its value at x = 0 as the
				// intercept.
				int Num=MaCourbe.Num;	int Den=MaCourbe.Den;	double O=MaCourbe.Droite(0);  //Les erreurs de l'ordonnée calculée ne résistent pas aux arrondis !
				

				if (Evaluation) {
					
					if (OrdAOrigine) {
						if (Arrondir(O) != Ordb) ErreurQuestion=1; 
					}
					// Slopes are compared by cross-multiplying, so equivalent fractions match;
					// e.g. for A(0,1) and B(3,3), 4/6 passes since 2*6 equals 3*4.
					if ((yB - yA)*Den != (xB - xA)*Num) ErreurQuestion++;
					Err=false;
						
				}
				else {
				
					if ((yB-yA>0) && (Num<0)) Error("Le coefficient directeur est positif\ndonc la droite devrait monter.");
					else {
						if ((yB-yA<0) && (Num>0)) Error("Le coefficient directeur est n\u00e9gatif\ndonc la droite devrait descendre.");
						else {
							//Bonne réponse ?
							if ( (yB - yA)*Den != (xB - xA)*Num) Error("Le coefficient directeur de votre droite est : "+Num+"/"+Den+" !");
							else {    //Bon coef mais l'ordonnée est-elle bonne ?
							
								if (!OrdAOrigine) {  //Droite vierge, on donne la réponse  (l'équation)
									 Encouragement();
									 Err=false;
								}
								else {//OrdAOrigine
									// The intercept must come out as a tenth and equal Ordb.
									if (Math.abs(Arrondir(O)-O)<0.001 && Arrondir(O) == Ordb) {
										Encouragement();
										Err=false;
									}
									else Error("Votre droite a le bon coefficient directeur,\nmais son ordonn\u00e9e \u00e0 l'origine est : "+Arrondir3(O));
								}
							}
						}
					}
				}
			}
			else {
			
				// 1024 marks a field that could not be parsed.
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
					// Both parts of the fraction must be integers up to 1e-8, and the denominator
					// must not be zero.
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
					// In an evaluation the slope counts one error and, when asked, the intercept
					// one more; an empty intercept is read as 0.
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
						if (O != Ordb) ErreurQuestion++;
					}
					Err=false;
						
				}
				else {   				 //Hors évaluation
				
					if ((yB - yA)*(int) Den != (xB - xA)*(int) Num) {  //Erreur quelconque sur le coef  et d'abord erreur de signe
						// Outside evaluations the hints are ordered: first a slope with the right
						// size and the wrong sign, then tangent-specific causes (cursor not at the
						// point, horizontal tangent, zero typed), then line-specific sign and
						// horizontal hints.
						if ((yB - yA)*(int) Den == - (xB - xA)*(int) Num) {
							   Error("Erreur de signe !");
						}
						else {   //Reste les erreurs sur la tangente, sur les droites horizontales et nombre nuls
						
						 	if (Tangente) {
								if (MaCourbe.Arrondir(MaCourbe.Curseur) != MaCourbe.Arrondir(MaCourbe.Tx)) {
									if (!OrdAOrigine) {
										Error("Le nombre d\u00e9riv\u00e9e est faux.\nC'est normal, vous n'avez pas plac\u00e9 la tangente au point d'abscisse "+xB);
									}
									else {
										Error("Le coefficient directeur est faux.\nC'est normal, vous n'avez pas plac\u00e9 la tangente au point d'abscisse "+xB);
									}
								}
								else {
									if (!OrdAOrigine) {
										String Ph="Le nombre d\u00e9riv\u00e9e est faux !";
										if (yB==yA) Ph+="\n\nR\u00e9fl\u00e9chissez !\nLa tangente est horizontale donc le nombre d\u00e9riv\u00e9 est ...";
										else
											if (Num==0) Ph+="\n\nVotre nombre d\u00e9riv\u00e9 est nul,\nalors que la tangente n'est pas horizontale !";
										Error(Ph);
									}
									else {
										String Ph="Le coefficient directeur est faux !";
										if (yB==yA) Ph+="\n\nR\u00e9fl\u00e9chissez !\nLa tangente est horizontale donc le coefficient directeur est ...";
										else
											if (Num==0) Ph+="\n\nVous avez saisi un coefficient directeur nul,\nalors que la tangente n'est pas horizontale !";
										Error(Ph);
										
									}
								}
							}
							else {											   //Erreurs sur les droites
								String Ph="Votre coefficient directeur est faux !";
								if (((yB-yA)*(xB-xA)*Num*Den<0)) {
									Ph+="\n\nLe coefficient directeur est ";
									if ((yB-yA)*(xB-xA)>0) Ph+="positif.";
									else Ph+="n\u00e9gatif.";
								}
								else {
									if (yB==yA) Ph+="\n\nR\u00e9fl\u00e9chissez !\nLa droite est horizontale donc le coefficient directeur est ...";
									else
										if (Num==0) Ph+="\n\nVous avez saisi un coefficient directeur nul,\nalors que la droite n'est pas horizontale !";
								}
								Error(Ph);
							}
						}
				    }
					else {
                                                             //Le bon coefficient... Que devient la droite ?
						
						if (!OrdAOrigine) {   //Droite vierge, à corriger par l'équation !
							// Without an intercept question, the right slope ends the question.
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
								if (O==Ordb) {
									Encouragement();
									Err=false;
								}
								else Error("Le coefficient directeur est juste,\nMais l'ordonn\u00e9e \u00e0 l'origine est fausse !");
							}
						}
					}
				}	
					
			}
			// A wrong answer outside evaluations shows the line first and, on the next mistake,
			// the coefficient as well.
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

/**
 * Closes a line or tangent question. In an evaluation it adds the errors and, unless skipped, 2 or
 * 1 point minus the errors; e.g. an intercept question with one error earns 1. Outside evaluations
 * it draws the next question of the same kind.
 */
public void RecomDroite() {    //Procédure d'entrée pour la droite
		
	if (Evaluation) {
		if (Tangente) ErrTangente+=ErreurQuestion;
		else ErrDroite+=ErreurQuestion;
		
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
	// The same layout as the other exercises; the dialogue's content depends on the module.
	HauteurCourbe=Hauteur/2;

	LargeurCourbe=Largeur-30;
	MaCourbe=new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe);

	// The flag passed in is BloqCoef, so the panel's display of the equation follows whether the
	// coefficient is given.
	MaCourbe.tableau=tableau;     //Affiche l'équation et le coef quand vrai.
	MaCourbe.Droite=true;
	Affichage.add(MaCourbe);
	MesLectGraphCoef=new DialogueLectGraphCoef(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60,module);
	Affichage.add(MesLectGraphCoef);
	
}
      
  /**
   * Draws two integer points A and B no more than pas units apart horizontally; the coefficient
   * display goes from level 2 and the line from level 4, and pas shrinks from 15 to 11 and then 7.
   * Gentle mode is switched on, so the level rises every second first-try success.
   */
  public void InitialiseDroite(){
    int pas=15;
    Doucement=true;ErreurQuestion=0;MaCourbe.NbTriche=0;
    if (OrdAOrigine) NbreQuestDroite+=2; else NbreQuestDroite++;
    if (Difficulte>=2) {MaCourbe.AffCoef=false;pas=11;}
    if (Difficulte>=4) {MaCourbe.AffLigne=false;pas=7;}
    
    //choix de l'échelle :
    for(int test=0;test<5;test++){
      // Up to five windows are tried to get one extending more than 2 units on both sides of x =
      // 0.
      GraduationHasard();
      if((xmin<-2)&(xmax>2)) test=5;
    }
    //choix des deux points A et B
    NbPoints=2;xA=0;xB=0;
    while(((xA-xB)==0)|(Math.abs(xA-xB)>pas)){
      // When the intercept is asked, A sits on the y-axis, so its y is the intercept.
      if (OrdAOrigine) xA=0; else xA=1+(int)(xmin+Math.random()*(xmax-xmin-3));
      xB=1+(int)(xmin+Math.random()*(xmax-xmin-3));
    }
    // pas is reused as a temporary to swap A and B so that xA < xB.
    if (xA>xB){
      pas=xA;xA=xB;xB=pas;
    }
    yA=0;yB=0;
    while((yA==0)&(yB==0)){
      yA=1+(int)(ymin+Math.random()*(ymax-ymin-3));
      yB=1+(int)(ymin+Math.random()*(ymax-ymin-3));
    }
    // The point on the y-axis gives Ordb; after the swap that may be B.
    if (xA==0) Ordb=yA; else Ordb=yB;
    Power.Barre(Difficulte);Power.repaint();
    
    // The fraction is reduced by trying factors 2 to 13, retrying the same factor after each
    // division; e.g. 12/8 becomes 6/4 and then 3/2. The point off the y-axis is then moved one
    // reduced step from the other.
    if (BloqCoef){ //coefficient imposé : on réduit la fraction m/n
      int m=yB-yA;
      int n=xB-xA;
      for (int i=2;i<14;i++){
        if ((i*(m/i)==m)&(i*(n/i)==n)){
          m=m/i;n=n/i;i--;
        }
      }
      if (xA==0){
        xB=xA+n;yB=yA+m;
      }else{
        xA=xB-n;yA=yB-m;
      }
      MesLectGraphCoef.Num.setText(""+m);MesLectGraphCoef.Den.setText(""+n);
      if (OrdAOrigine){
        // The intercept is shown as an absolute value with a separate sign label, and both are
        // hidden when it is zero.
        MesLectGraphCoef.Ord.setText(""+Math.abs(Ordb));
        MesLectGraphCoef.Ord.setEditable(false);
        if (Ordb<0) MesLectGraphCoef.Enonce4.setText(" - ");
        else MesLectGraphCoef.Enonce4.setText(" + ");
        MesLectGraphCoef.Ord.setHorizontalAlignment(JTextField.LEFT);
        if (Ordb==0){
          MesLectGraphCoef.Ord.setVisible(false);
          MesLectGraphCoef.Enonce4.setVisible(false);
        }else{
          MesLectGraphCoef.Ord.setVisible(true);
          MesLectGraphCoef.Enonce4.setVisible(true);
        }
      }
      // With a given coefficient the panel starts from two random vertices two units inside the
      // left and right edges.
      Point[0][0]=xmin+2;
      Point[0][1]=1+Math.round(ymin+Math.random()*(ymax-ymin-3));
      Point[1][0]=xmax-2;
      Point[1][1]=1+Math.round(ymin+Math.random()*(ymax-ymin-3));
      MaCourbe.ChangeCourbe(xmin, xmax, ymin, ymax, Point, NbPoints);
      MesLectGraphCoef.Valider.requestFocus();
      MesLectGraphCoef.Num.setEditable(false);
      MesLectGraphCoef.Den.setEditable(false);
    }else{ //autres questions
      // Otherwise A and B themselves are the two vertices of the drawn line.
      Point[0][0]=xA;Point[0][1]=yA;
      Point[1][0]=xB;Point[1][1]=yB;
      MaCourbe.ChangeCourbe(xmin, xmax, ymin, ymax, Point, NbPoints);
      MesLectGraphCoef.Num.setEditable(true);
      MesLectGraphCoef.Den.setEditable(true);
      MesLectGraphCoef.Num.requestFocus();
    }
    if (Evaluation) EvalDr();
  }
  
  public void EvalDr(){
    // In an evaluation Cours becomes the skip button, Correction is hidden and Passe is cleared
    // for the new question.
    MesLectGraphCoef.Cours.setText("Je passe la question et je perds les points");
    MesLectGraphCoef.Cours.setBounds(20,10,LargeurCourbe-30,20);
    MesLectGraphCoef.Correction.setVisible(false);
    Passe=false;
    
  }
  
  public void Creation_Objets_Tangente(int Module){
    HauteurCourbe=Hauteur/2;
    LargeurCourbe=Largeur-30;
    MaCourbe=new PanneauCourbe(10,10,LargeurCourbe,HauteurCourbe);
    MaCourbe.Tangente=true;
    Affichage.add(MaCourbe);
    // The dialogue receives the module plus 10, which sets up its tangent variant.
    MesLectGraphCoef=new DialogueLectGraphCoef(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60,Module+10);
    Affichage.add(MesLectGraphCoef);
  }
    
  
  /**
   * Picks an inner vertex B with whole coordinates as the point of tangency, then an integer point
   * A so that AB is the tangent. The curve has Difficulte+3 vertices.
   */
  public void InitialiseTangente(int Module){
    if (Difficulte>=2) MaCourbe.AffCoef=false;
    if (Difficulte>=4) MaCourbe.AffLigne=false;

    int indice=0,m,n;
    String S;
    ErreurQuestion=0;
    // Up to six windows are tried to get one extending more than 2 units on both sides of x = 0.
    for(int test=0;test<6;test++){
      GraduationHasard();
      if((xmin<-2)&(xmax>2)) test=6;
    }
    if (OrdAOrigine) NbreQuestTangente+=2;
    else NbreQuestTangente++;
    boolean recomc=true;
    NbPoints=Difficulte+3;
    while(recomc){
      PointHasard();
      // The chosen vertex is an inner one and its x is rounded to a whole number; the curve is
      // redrawn until both neighbours are more than 1 unit away, its y is at least 1 unit inside
      // the window and |x| is at most 8.
      indice=1+(int)(Math.random()*(NbPoints-2));
      Point[indice][0]=Math.round(Point[indice][0]); // Les points doivent avoir des abscisses entières !
      if ((Point[indice-1][0]<Point[indice][0]-1)&(Point[indice+1][0]>Point[indice][0]+1)) recomc=false;
      if ((Point[indice][1]>ymax-1)|(Point[indice][1]<ymin+1)) recomc=true;
      if (Math.abs(Point[indice][0])>8) recomc=true;
    } //Point[indice] est le point d'abscisse Tx.
    Point[indice][1]=Math.round(Point[indice][1]); // Les points doivent avoir des coor entières !
    yB=(int)Point[indice][1]; // Coordonnées du point d'abcisse Tx.
    xB=(int)Point[indice][0];
    //point A au hasard : on cherche |xB-xA| < 8
    recomc=true;
    while(recomc){
      // A is drawn with xA different from xB; the loop ends once A is within 8 units horizontally
      // of B or at the same height.
      xA=1+(int)(xmin+Math.random()*(xmax-xmin-3));
      while(xA-xB==0) xA=1+(int)(xmin+Math.random()*(xmax-xmin-3));

      yA=1+(int)(ymin+Math.random()*(ymax-ymin-3));
      if (Math.abs(xB-xA)<8) recomc=false;
      
      if (yA-yB==0) recomc=false;
    }
    Ordb=yB;
    // When the intercept is asked and B is not on the y-axis, A moves to x = 0 and its y becomes
    // the intercept.
    if (OrdAOrigine)if (xB!=0){xA=0;Ordb=yA;}
    m=yB-yA;
    n=xB-xA;
    // For the derivative number, the fraction is reduced with the same factor loop as
    // InitialiseDroite and A is placed one reduced step before B, so the slope shows as a small
    // fraction.
    if (!OrdAOrigine)for (int i=2;i<14;i++){
      if ((i*(m/i)==m)&(i*(n/i)==n)){
        m=m/i;n=n/i;i--;
      }
    }
    
    if (!OrdAOrigine){
      xA=xB-n;
      yA=yB-m;
    }
    // pour le tracé de la droite A,B
    if (xA<xB){
      // The endpoints used to draw the tangent are passed in increasing x order.
      MaCourbe.xE=xA;MaCourbe.yE=yA;
      MaCourbe.xF=xB;MaCourbe.yF=yB;
    }else{
      MaCourbe.xE=xB;MaCourbe.yE=yB;
      MaCourbe.xF=xA;MaCourbe.yF=yA;
    }
    MaCourbe.indiceTangente=indice; //indice de la tangente dans Point
    // The tangent's slope, its point's abscissa and a one-point cheat table at B go to the panel.
    MaCourbe.Tcoef=(double)(yB-yA)/(double)(xB-xA); //coef de la tangente
    MaCourbe.Tx=xB; //abscisse du point de tangence
    MaCourbe.NbTriche=1;
    MaCourbe.Triche[0][0]=xB;
    MaCourbe.Triche[0][1]=yB;
    
   
  
   switch(Module) {
      case 2 :
        // Module 2 writes the statement either as a sentence (probability 0.4) or as f'(x) = ;
        // module 4 asks for the tangent equation.
        if (Math.random()>.6) S="Le nombre dérivé de f au point d'abscisse "+xB+" est :";
        else S="f'("+xB+") = ";
        MesLectGraphCoef.Cas2Tangente(S);
        break;
      case 4 :MesLectGraphCoef.Cas4Tangente("L'équation de la tangente à Cf au point d'abscisse "+xB+" est :");
      break;
    }
    MaCourbe.ChangeCourbe(xmin, xmax, ymin, ymax, Point, NbPoints);
    Power.Barre(Difficulte);Power.repaint();
    if (Evaluation) EvalDr();
  }
}

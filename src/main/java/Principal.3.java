import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Principal extends JFrame implements ActionListener{
	public static boolean StopChronos=false;
	double [][] Point=new double [20][2];
	int NbPoints;
	int Difficulte,Erreur,ErreurQuestion;
	boolean ExoInequation=false;
	boolean Doucement=false;
	int Doux=0;
	public boolean Apprentissage;
	public double sup,inf,borne1,borne2;
	public int NbInter;
	public Intervalle[] Inter=new Intervalle [8];
	public boolean Inegalite1,Inegalite2,UneBorne,PasSolIneq;
	public boolean Tangente=false;
	String Sol, Rep;
	int NbInterS;
	boolean Recom,BloqCoef,OrdAOrigine;
	public boolean Exo_Ant;
	boolean Passe,PasDernierEval;
	boolean Evaluation=false;
	int EvalIter;
	int[] EvalExo;
	double note;
	int NbAntEval=0,NbIneqEval=0;
	boolean AvecAnt=false,AvecIneq=false;
	int NbreQuestImage,NbreQuestAnt,NbreQuestEqu,NbreQuestIneq,NbreQuestVariation;
	int ErrVariation,ErrImage,ErrAnt,ErrEqu;
	int NbreQuestDroite,ErrDroite,NbreQuestTangente,ErrTangente;
	boolean Aide=false;
	float ErrCrochet,ErrIneq;
	boolean Crochet;
	JPanel Affichage;
	BarreDiff Power;
	PanneauCourbe MaCourbe;
	DialogueInequation MesInequations;

	public  void Eval(){
		ExoInequation=false;
		Tangente=false;
		ErreurQuestion=0;
		Passe=false;
		if(EvalIter==0){
			PasDernierEval=true;
		};
		if(StopChronos){
			// Time is up: the remaining exercises are counted as failed
			while(EvalExo[EvalIter]!=0){
				switch (EvalExo[EvalIter]){
				case 0: CasNul(); break;
				case 1: NbreQuestImage++; ErrImage++;break;
				case 2: NbreQuestAnt++; ErrAnt++;break;
				// Codes 3, 5, 6 and 7 consume one parameter slot. At least one question is
				// charged, so a parameter of 0 still counts as 1.
				case 3: EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte =Math.max(NbAntEval,1); NbreQuestAnt+=Difficulte; ErrAnt+=Difficulte;break;
				case 4: NbreQuestEqu++;ErrEqu++;break;
				case 5: EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte =Math.max(NbAntEval,1); NbreQuestEqu+=Difficulte; ErrEqu+=Difficulte;break;
				case 6: EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte =Math.max(NbAntEval,1); NbreQuestIneq+=Difficulte; ErrIneq+=Difficulte;break;
				case 7: EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte =Math.max(NbAntEval,1); NbreQuestIneq+=Difficulte; ErrIneq+=Difficulte;break;
				// A variation table counts its parameter plus 2 questions. For example, a
				// parameter of 1 charges 3 failed questions.
				case 8: EvalIter++; Difficulte=EvalExo[EvalIter]+2; NbreQuestVariation+=Difficulte;ErrVariation+=Difficulte;break;
				case 9: EvalIter++; Difficulte=EvalExo[EvalIter]+2; NbreQuestVariation+=Difficulte; ErrVariation+=Difficulte;break;
				// Code 10 carries two parameter slots, a type and a difficulty. The extra
				// increment skips the difficulty slot. Types above 2 count as two failed
				// questions.
				case 10: EvalIter++; if(EvalExo[EvalIter]>2){NbreQuestDroite+=2; ErrDroite+=2;}else{NbreQuestDroite++; ErrDroite++;}; EvalIter++;break;
				// The tangent codes charge failures only when the parameter is above 2.
				case 11: EvalIter++; if(EvalExo[EvalIter]>2){NbreQuestTangente++; ErrTangente++;};break;
				case 12: EvalIter++; if(EvalExo[EvalIter]>2){NbreQuestTangente+=2; ErrTangente+=2;};break;
				};
				EvalIter++;
			};
			CasNul();
			// The reset happens after the loop, so every remaining exercise has already been
			// charged before the evaluation state returns to the start.
			Power.ChronoFin=false;
			EvalIter=0;
		}else{
		switch (EvalExo[EvalIter]){
			case 0: CasNul(); break;
			case 1: Difficulte=0;Exo_Image();;break;
			case 2:Exo_Ant=true;Difficulte=1; Exo_Ant();break;
			case 3:Exo_Ant=true;AvecAnt=true;EvalIter++; NbAntEval=EvalExo[EvalIter];Difficulte=Math.max(NbAntEval,1); Exo_Ant(); break;
			case 4: Exo_Ant=false;Difficulte=1; Exo_Ant();break;
			case 5: Exo_Ant=false;AvecAnt=true; EvalIter++; NbAntEval=EvalExo[EvalIter]; Difficulte=Math.max(NbAntEval,1); Exo_Ant(); break;
			case 6: UneBorne=true; AvecIneq=true;ExoInequation=true;EvalIter++; NbIneqEval=EvalExo[EvalIter]; Difficulte=NbIneqEval; Exo_Inequation(); break;
			case 7: UneBorne=false;AvecIneq=true; ExoInequation=true;EvalIter++; NbIneqEval=EvalExo[EvalIter]; Difficulte=NbIneqEval; Exo_Inequation(); break;
			case 8: EvalIter++; Difficulte=EvalExo[EvalIter]; TableauVariation2(); break;
			case 9: EvalIter++; Difficulte=EvalExo[EvalIter]; TableauVariation(); break;
			case 10: EvalIter++; 
			// For code 10, the type is read before the difficulty. Both slots are consumed, so
			// EvalIter ends on the difficulty slot.
			int type=EvalExo[EvalIter]; EvalIter++; Difficulte=EvalExo[EvalIter]; 
			// Types 3 and 4 set OrdAOrigine. Types 2 and 4 clear BloqCoef.
			OrdAOrigine=type<=2? false:true; 
			BloqCoef=(type==2)|(type ==4)? false:true;
			DroiteDE(type); break;
			case 11: EvalIter++; Difficulte=EvalExo[EvalIter]; Tangente=true;DroiteDE(2); break;
			case 12: EvalIter++; Difficulte=EvalExo[EvalIter]; Tangente=true;DroiteDE(4); break;
		};
		};
		// After the increment, EvalIter points at the next exercise code. When that code is 0, the
		// current exercise is the last one.
		EvalIter++;
		if (EvalExo[EvalIter]==0){
				PasDernierEval=false;
			};
	};

	public  void AugmenteDifficulte(){
		if(Doucement){
			if(Doux==1){Difficulte++;};
			// Gentle mode toggles Doux between 0 and 1, so difficulty rises only on every second
			// success.
			Doux=Doux=1-Doux;
			}else{
		Difficulte++;
		};
		// Difficulty is capped at 6.
		Difficulte=Math.min(Difficulte, 6);
	};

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
				 // Both branches give the same text. In gentle mode, a step that does not raise
				 // the level replaces it just below.
				 Ph=Doucement?"Excellent, vous passez au niveau de difficulté supérieur !":"Excellent, vous passez au niveau de difficulté supérieur !";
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
		 // Three or more errors drop the level by one, but never below 0.
		 default: 
			 Ph="Vous commencez à comprendre."; 
			 if(Difficulte!=0){Difficulte--;} ;break;
		 };
		 };
		 if(Evaluation&&PasDernierEval){
				 Ph+="\nOn continue avec un nouvel exercice.";
			 };
			  // At maximum difficulty outside evaluation, the curve shows its bubble.
			  if((!Evaluation)&&Difficulte==6){ MaCourbe.Bulle=true;};
		 Congratulation(Ph, Titre);
	};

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
 		// Listeners are added each time Exo_Inequation runs. Unless DialogueInequation rebuilds
 		// its buttons, one click can then trigger several handlers.
 		MesInequations.Aide.addActionListener(new ActionListener(){
 			public void actionPerformed(ActionEvent e){
 				if(!Evaluation){
 			if(Difficulte<4){
 			 // Both inequalities are made strict only while the solution is computed for the hint.
 			 // The original flags are restored, and the solution is computed again with the real
 			 // flags.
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
 	 		  // The points whose ordinate equals a bound are collected so the curve can mark them.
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
 				// If the correction is already shown or "no solution" was already revealed, the
 				// button acts as "Recommencer".
 				if(MaCourbe.Correct_Intervalle|PasSolIneq) {
 					RecommenceIneq();
 				}else{
 				Rep=MesInequations.Reponse.getText();
 				if(Rep.length()==0){
 					String Ph="Si vous pensez que l'inéquation n'a pas de solution,"
 			    				+"\nutilisez la touche \"S=\u2205 \".";
 			    		Information(Ph);
 					}else{
 				if(NbInter==0){
 					// An empty solution set during evaluation is counted as wrong and moves on at
 					// once.
 					if(Evaluation){ErreurQuestion++;RecommenceIneq();}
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
 				if(Lave()&&ConvertirString()){
 					if(NbInterS>1){OrdonnerIntervalles();}; 
 			    			if(VerifieCoherence()){
 			    				if(ChercheErreurs()){
 			    					Encouragement();
 					  RecommenceIneq();Recom=false;
 			    				}else{
 			    				// The first bracket-only mistake is forgiven once. Crochet is set
 			    				// elsewhere, presumably when the only fault is a bracket.
 			    				if(Crochet){
 			    					Crochet=false;
 			    				}else{ErreurQuestion++;};
 			    				// In evaluation, hints are given only while the question can still
 			    				// earn points. The 0.01 margin absorbs float rounding from
 			    				// ErrCrochet.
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
 				// An evaluation question whose points are used up moves on automatically. Recom is
 				// false when a correct answer has already advanced, which prevents a double call.
 				if((Recom&&Evaluation)&&((NbInter-ErreurQuestion-ErrCrochet)<=0.01f)){
		    		  RecommenceIneq();
		    	  };
 				Recom=true;
 				}
 			});
 		MesInequations.BouttonCorrection.addActionListener(new ActionListener(){
 			public void actionPerformed(ActionEvent e){
 				// Asking for the correction in evaluation gives up the question: all points are
 				// lost and nothing is added to the note.
 				if(Evaluation){Passe=true; ErreurQuestion=NbInter;RecommenceIneq();}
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

    public void RecommenceIneq(){
		  	MaCourbe.NbTriche=0;
	 		MesInequations.Reponse.setEditable(true);
		   	if(!Apprentissage){Power.Barre(Difficulte);Power.repaint();};
		   	if(Evaluation){
				  // An inequation with no solution still counts as one question.
				  if(NbInter==0){NbInter++;}; NbreQuestIneq+=NbInter;
					  // Errors are capped at the number of intervals before bracket penalties are
					  // added. For example, 2 intervals with 3 errors and an ErrCrochet of 0.5
					  // give 2.5.
					  ErrIneq+=(Math.min(NbInter,ErreurQuestion)+ErrCrochet); 
					  if(!Passe){note+=Math.max(NbInter-ErreurQuestion-ErrCrochet, 0);};; Eval();
					  }
					  else{
		 			  ErreurQuestion=0;
		 			  // ErreurQuestion was just set to 0, so this adds nothing to Erreur.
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
}

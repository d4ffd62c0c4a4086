import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Principal extends JFrame implements ActionListener {
  int Largeur,Hauteur,LargeurCourbe,HauteurCourbe;
  double xmin, xmax, ymin, ymax;
  double Point[][]=new double[20][2];
  int NbPoints,xA,yA,xB,yB,Ordb;
  int Difficulte,ErreurQuestion;
  boolean Doucement=false,BloqCoef,OrdAOrigine,Passe;
  boolean Evaluation=false;
  int NbreQuestDroite,NbreQuestTangente;
  JPanel Affichage;
  BarreDiff Power;
  PanneauCourbe MaCourbe;
  DialogueLectGraphCoef MesLectGraphCoef;
      
  public void InitialiseDroite(){
    int pas=15;
    Doucement=true;ErreurQuestion=0;MaCourbe.NbTriche=0;
    if (OrdAOrigine) NbreQuestDroite+=2; else NbreQuestDroite++;
    if (Difficulte>=2) {MaCourbe.AffCoef=false;pas=11;}
    if (Difficulte>=4) {MaCourbe.AffLigne=false;pas=7;}
    
    //choix de l'échelle :
    for(int test=0;test<5;test++){
      GraduationHasard();
      if((xmin<-2)&(xmax>2)) test=5;
    }
    //choix des deux points A et B
    NbPoints=2;xA=0;xB=0;
    // Resample until A and B have distinct abscissas no more than pas apart; pas shrinks with
    // difficulty (15, 11 or 7), so harder levels give a steeper or tighter pair.
    while(((xA-xB)==0)|(Math.abs(xA-xB)>pas)){
      if (OrdAOrigine) xA=0; else xA=1+(int)(xmin+Math.random()*(xmax-xmin-3));
      xB=1+(int)(xmin+Math.random()*(xmax-xmin-3));
    }
    // Swaps so that xA < xB, reusing pas as the temporary; pas is not read after this.
    if (xA>xB){
      pas=xA;xA=xB;xB=pas;
    }
    yA=0;yB=0;
    // At least one ordinate must be nonzero; both at zero would give a line lying on the x-axis.
    while((yA==0)&(yB==0)){
      yA=1+(int)(ymin+Math.random()*(ymax-ymin-3));
      yB=1+(int)(ymin+Math.random()*(ymax-ymin-3));
    }
    if (xA==0) Ordb=yA; else Ordb=yB;
    Power.Barre(Difficulte);Power.repaint();
    
    if (BloqCoef){ //coefficient imposé : on réduit la fraction m/n
      int m=yB-yA;
      int n=xB-xA;
      for (int i=2;i<14;i++){
        // Divides out i while both m and n are multiples; i-- retries the same divisor, so 12/8
        // becomes 6/4, then 3/2.
        if ((i*(m/i)==m)&(i*(n/i)==n)){
          m=m/i;n=n/i;i--;
        }
      }
      // Keeps the point on the y-axis fixed and moves the other so that B-A is exactly the reduced
      // step (n, m).
      if (xA==0){
        xB=xA+n;yB=yA+m;
      }else{
        xA=xB-n;yA=yB-m;
      }
      MesLectGraphCoef.Num.setText(""+m);MesLectGraphCoef.Den.setText(""+n);
      if (OrdAOrigine){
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
      // With an imposed coefficient the plotted points are unrelated to A and B, so the graph does
      // not give the answer away.
      Point[0][0]=xmin+2;
      Point[0][1]=1+Math.round(ymin+Math.random()*(ymax-ymin-3));
      Point[1][0]=xmax-2;
      Point[1][1]=1+Math.round(ymin+Math.random()*(ymax-ymin-3));
      MaCourbe.ChangeCourbe(xmin, xmax, ymin, ymax, Point, NbPoints);
      MesLectGraphCoef.Valider.requestFocus();
      MesLectGraphCoef.Num.setEditable(false);
      MesLectGraphCoef.Den.setEditable(false);
    }else{ //autres questions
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
    MesLectGraphCoef=new DialogueLectGraphCoef(10,HauteurCourbe+20,LargeurCourbe,HauteurCourbe-60,Module+10);
    Affichage.add(MesLectGraphCoef);
  }
    
  
  public void InitialiseTangente(int Module){
    if (Difficulte>=2) MaCourbe.AffCoef=false;
    if (Difficulte>=4) MaCourbe.AffLigne=false;

    int indice=0,m,n;
    String S;
    ErreurQuestion=0;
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
      // Picks an interior index, so indice-1 and indice+1 always exist in Point.
      indice=1+(int)(Math.random()*(NbPoints-2));
      Point[indice][0]=Math.round(Point[indice][0]); // Les points doivent avoir des abscisses entières !
      // Accepted only if the neighbours are more than one unit away on each side, the ordinate
      // lies at least one unit inside the window and |x| is at most 8.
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
      xA=1+(int)(xmin+Math.random()*(xmax-xmin-3));
      while(xA-xB==0) xA=1+(int)(xmin+Math.random()*(xmax-xmin-3));

      yA=1+(int)(ymin+Math.random()*(ymax-ymin-3));
      // Either condition ends the loop, so yA equal to yB is accepted even when |xB-xA| is 8 or
      // more.
      if (Math.abs(xB-xA)<8) recomc=false;
      
      if (yA-yB==0) recomc=false;
    }
    Ordb=yB;
    // With the intercept asked, A is put on the y-axis unless the tangency point already is, and
    // Ordb becomes the intercept.
    if (OrdAOrigine)if (xB!=0){xA=0;Ordb=yA;}
    m=yB-yA;
    n=xB-xA;
    // The fraction is only reduced when A is not tied to the y-axis; A is then rebuilt one reduced
    // step before B.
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
      MaCourbe.xE=xA;MaCourbe.yE=yA;
      MaCourbe.xF=xB;MaCourbe.yF=yB;
    }else{
      MaCourbe.xE=xB;MaCourbe.yE=yB;
      MaCourbe.xF=xA;MaCourbe.yF=yA;
    }
    MaCourbe.indiceTangente=indice; //indice de la tangente dans Point
    // Slope from A and B; xA differs from xB in every path, so no division by zero.
    MaCourbe.Tcoef=(double)(yB-yA)/(double)(xB-xA); //coef de la tangente
    MaCourbe.Tx=xB; //abscisse du point de tangence
    MaCourbe.NbTriche=1;
    MaCourbe.Triche[0][0]=xB;
    MaCourbe.Triche[0][1]=yB;
    
   
  
   switch(Module) {
      case 2 :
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

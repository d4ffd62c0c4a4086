/*
 * Shows the results text in a scrollable area above an OK button that disposes the dialog. The
 * height is raised to at least 300 so the scroll pane, sized 50 px narrower and 100 px shorter
 * than the dialog, keeps a usable height. With tailleY 200, for example, the dialog becomes 300
 * high and the pane 200.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DialogueResultat extends JDialog{
   private static final long serialVersionUID = 939758404287646817L;
JButton Ok;

public DialogueResultat(JFrame parent,int tailleX,int tailleY,String Bilan){
        // Passing true makes the dialog modal, so while it is shown it blocks input to the parent
        // until OK closes it.
        super(parent,"Vos résultats",true);

        if(tailleY<300)tailleY=300;

      Container c = this.getContentPane();
      c.setLayout(new BorderLayout());
      this.setSize(tailleX,tailleY);

                JPanel panneau = new JPanel();

                JTextArea textArea1 = new JTextArea(
                                "Pourcentage de réussite des objectifs :\n------------------------------------------------------\n\n"
                                                +Bilan);
                JScrollPane scrollPane = new JScrollPane(textArea1);
                scrollPane.setPreferredSize(new Dimension(tailleX - 50, tailleY - 100));

                panneau.add(scrollPane);

      Ok = new JButton("OK");
                Ok.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                                DialogueResultat.this.dispose();
                        }
                });

                c.add("North",panneau);
      c.add("South",Ok);

}}

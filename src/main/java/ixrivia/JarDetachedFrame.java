/*
 * Shows a message in a scroll pane inside a small always-on-top frame and hands control back to
 * its parent app. setDialogue sizes the frame, places it at the right screen edge centred
 * vertically, and sets the text. Finished hides the frame and Cancel leaves it showing, and both
 * then call the parent's nextClasses. A resize listener keeps the scroll pane filling the space
 * above the two buttons.
 */
package ixrivia;

import fweconlab.JEconLabDialogue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class JarDetachedFrame
  extends JFrame
{

  private static final long serialVersionUID = 1L;

  private JPanel contentPane;

  JEconLabDialogue dialogue;

  JScrollPane scrollPane;

  JButton buttonFinished;

  JButton buttonCancel;

  Dimension dimButton;

  CreateJavaCodeAndSpecsApp parent;

  public JarDetachedFrame(CreateJavaCodeAndSpecsApp parent)
  {
    // Closing only hides the frame, so it can be shown again with a new message.
    setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    this.parent = parent;
    setAlwaysOnTop(true);
    setTitle("Child Frame");
    setVisible(false);

    contentPane = new JPanel();
    // With a null layout nothing moves on its own, so each resize lays out the scroll pane and
    // buttons again.
    contentPane.addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent event)
      {
        resizeScrollPane();
      }
    });
    contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
    contentPane.setLayout(null);
    Dimension dim = new Dimension(200, 200);
    setPreferredSize(dim);
    setContentPane(contentPane);

    buttonFinished = new JButton("Finished");
    buttonFinished.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        finished();
      }
    });
    buttonFinished.setBounds(32, 78, 92, 30);
    contentPane.add(buttonFinished);

    buttonCancel = new JButton("Cancel");
    buttonCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        parent.nextClasses();
      }
    });
    buttonCancel.setBounds(131, 79, 86, 30);
    contentPane.add(buttonCancel);

    scrollPane = new JScrollPane();
    contentPane.add(scrollPane);

    // The dialogue writes its text into the scroll pane created above.
    dialogue = new JEconLabDialogue(scrollPane);
    contentPane.setOpaque(true);
  }

  // resizeScrollPane
  protected void resizeScrollPane()
  {
    Dimension dimDetachedFrame = this.getSize();

    // The buttons take the last button-height of the content pane; e.g. a content height of 200
    // with 30-pixel buttons gives a 170-pixel pane and puts the buttons at y = 170.
    int iScrollPaneHeight =
      contentPane.getHeight() - buttonFinished.getSize().height;

    Dimension dimScrollPane =
      new Dimension(dimDetachedFrame.width, iScrollPaneHeight);
    scrollPane.setSize(dimScrollPane);

    Point buttonCloseLocation = buttonFinished.getLocation();
    buttonCloseLocation.y = iScrollPaneHeight;
    buttonFinished.setLocation(buttonCloseLocation);

    // Cancel sits 100 pixels to the right of Finished on the same row.
    buttonCloseLocation.x += 100;
    buttonCancel.setLocation(buttonCloseLocation);

  }

  protected void setDialogue(Dimension dimDetachedFrame, String strMessage)
  {
    setSize(dimDetachedFrame);
    parent.getBounds();

    scrollPane.setSize(dimDetachedFrame);

    Dimension dimScreenSize =
      Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the frame vertically, e.g. a 900-pixel screen and a 300-pixel frame give y = 300.
    int iDetachedFrameY =
      (int) ((dimScreenSize.height / 2.) - (dimDetachedFrame.height / 2.));

    // Leaves the frame's right edge 5 pixels in from the screen's right side.
    setLocation(dimScreenSize.width - (getWidth() + 5), iDetachedFrameY);

    dialogue.setDialogueText(strMessage);
  }

  // finished
  private void finished()
  {
    setVisible(false);
    parent.nextClasses();
  }

}

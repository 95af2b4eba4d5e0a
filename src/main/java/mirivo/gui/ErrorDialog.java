package mirivo.gui;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;

/**
 * Dialog showing error Message
 */
public class ErrorDialog extends Dialog
  {

  /**
   * text label showing the ErrorDialog Message
   */
  Label lblMsg;
  TextField txtFld;

  /**
   * Construct the dialogue
   *
   */
  public ErrorDialog(Frame parent, String msg)  {
      this(parent,"Error",msg,false);
  }
  public ErrorDialog(Frame parent, String title, String msg) {
      this(parent,title,msg,false);
  }
  public ErrorDialog(Frame parent, String title, String msg, boolean input) {
      // The dialog is modal whatever the input flag is.
      super( parent, title, true);

      // There are three rows: the message, the optional input field, and the buttons. Without
      // input only two rows are filled.
      setLayout( new GridLayout(3,1) );

      // show the message
      add( lblMsg = new Label( msg +"  ", Label.CENTER)) ;

      // show input field optionally
      if ( input )
            add(txtFld = new TextField() );

      // construct ok and cancel buttons
      Panel buttonPanel = new Panel();
      buttonPanel.setLayout(new FlowLayout());
      buttonPanel.add( new Button("OK"));
      buttonPanel.add( new Button("Cancel"));
      add(buttonPanel);

      // calc size of dialog box
      pack();
      // The constructor shows the dialog itself. For a modal dialog, show returns only after it is
      // hidden or disposed. txtFld is null unless input was true.
      show();

  }

  /**
   * handle action events for buttons
   */
    public boolean action(Event e,Object o) {

      if (o.equals("OK") ) {
        // OK only hides the dialog, so txtFld can still be read afterwards. Cancel disposes of it.
        hide();
        return true;
      }
      if (o.equals("Cancel") ) {
        dispose();
        return true;
      }
      return false;
    }


    /** handle the close event also... easier way to cancel the dialog
    */
    public boolean handleEvent(Event e) {
      if (e.id == Event.WINDOW_DESTROY && e.target == this) {
          // destroy window and release resources
          dispose();
          return true;
      }
      return super.handleEvent(e);
    }


  public void show() {
    // center the dialog
    Rectangle bounds = getParent().getBounds();
    // This centers on the parent. Example: parent (0,0,400x300) and dialog 200x100 place the
    // dialog at (100,100).
    Rectangle abounds = getBounds();

    setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
    bounds.y + (bounds.height - abounds.height)/2);

    super.show();
  }




  }

package mirivo.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
  The dialog to solve polynomial up to degree 4
 */
public class Solve extends Dialog {


 TextField x4;
 TextField x3;
 TextField x2;
 TextField x;
 TextField last;
 Button solve;
 Button close;

 /**
  * coefA to coefE hold the coefficients of x^4 down to the constant.
  */
 double coefA;   // coeffecient corresponding to x**4
 double coefB;
 double coefC;
 double coefD;
 double coefE;

 double root1 = 0.0;
 Polynomial p;
 Panel entry;
 VisualMathApp app;

  Solve(Frame parent, String title, boolean modal) {
     super(parent, title, modal);

		app = (VisualMathApp) parent ;

    x4 = new TextField( 3);
    x3 = new TextField( 3);
    x2 = new TextField( 3);
    x  = new TextField( 3);;
    last  = new TextField( 3);;

    setLayout(new BorderLayout(10,10));

    entry = new Panel();
    entry.setLayout(new FlowLayout(FlowLayout.CENTER));

    entry.add( x4);
    entry.add(new Label("x^4 +"));
    entry.add( x3);
    entry.add(new Label("x^3 +"));
    entry.add( x2);
    entry.add(new Label("x^2 +"));
    entry.add( x);
    entry.add(new Label("x +"));
    entry.add( last);
    entry.add(new Label(" = 0"));

    this.add("North",entry);

    Panel buttonPanel = new Panel();
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add( solve = new Button("Solve"));
    buttonPanel.add( close = new Button("Cancel"));
    this.add("South",buttonPanel);
    pack();

  }

  /**
   * handle action events for buttons
   */

  public boolean action(Event e,Object o) {
    // numeric field
    if (e.target == solve) {
        // parse for numeric
    try {
    coefA = getValue(x4);
    coefB = getValue(x3);
    coefC = getValue(x2);
    coefD = getValue(x);
    coefE = getValue(last);
    } catch (NumberFormatException ex) {
      app.output("Please fix inputs");
      return true;
    }

		// term[n] holds the coefficient of x^n. It is used only for the echoed text.
		double term[] = new double[5];    // print term
		term[0] = coefE;
		term[1] = coefD;
		term[2] = coefC;
		term[3] = coefB;
		term[4] = coefA;

     	String p = "";          // the printed equation

	// Zero terms are skipped. Example: 1, 0, -3, 0, 2 prints "1.0x^4-3.0x^2+2.0". The linear term
	// prints as "x^1".
	for(int n=4;n>0;n--)   // formatted print ...
		if     ( term[n]>0) {p += "+" + term[n] + "x^" + n;}
		else if( term[n]<0) {p +=  term[n] + "x^" + n;}

     if(term[0]>0) p += "+" + term[0];
     else if(term[0]<0) p += term[0];

     if(p.length()>0 && p.charAt(0)=='+') p=p.substring(1);

    app.input.setText( p);


    // The degree is set by the first nonzero leading coefficient. In the linear case a zero x
    // coefficient gives Infinity or NaN.
    if ( coefA == 0 && coefB == 0 && coefC == 0) {
			app.output( String.valueOf( -coefE/coefD));
		}
      else if ( coefA == 0 && coefB == 0) {
           Polynomial poly;

	 	// All five coefficients are passed because the solvers read fixed fields. See Polynomial.
	 	poly = new Polynomial(coefA,coefB,coefC,coefD,coefE,2);
	 	poly.quadratic();
	 	printRoots(2,poly);
	}
    else if ( coefA == 0) {
			Polynomial poly = new Polynomial(coefA,coefB,coefC,coefD,coefE,3);

			poly.thirdOrder();
			printRoots(3,poly);
		}
      else {
    	Polynomial poly = new Polynomial(coefA,coefB,coefC,coefD,coefE,4);
	 	poly.fourthOrder();
	 	printRoots(4,poly);
	}
	hide();
      return true;
    }
    else if (o.equals("Cancel") ) {
      hide();
      return true;
    }
    return false;
  }

	double getValue( TextField t ) {
		String str = t.getText().trim();
		if ( str.equals("") ) return 0;
		// Non-numeric text throws NumberFormatException, which action shows as "Please fix inputs".
		return (new Double(str)).doubleValue();
	}
  /** Handle window events such as Close
   */
  public boolean handleEvent(Event evt){
     // A typical use of the handleEvent() function... it responds
     // to a window-close action by hiding the window.
     if (evt.id == Event.WINDOW_DESTROY && evt.target == this ) {
         // hide the window
         hide();
     }
     // do the usual stuff--it may handle the event okay, as with minimize
     return super.handleEvent(evt);
   }

	public void printRoots(int n,Polynomial p)
	{
		String output="[";
		
    	// n must be at least 1, and roots 0 to n-1 must already be filled.
    	for(int k=0;k<n-1;k++)
		output+=p.roots[k].toString()+", ";
     
		output+=p.roots[n-1].toString()+"]";
		
     	app.output(output);    
	}

}

/*
 * Solves three linear equations in X, Y and Z by Cramer's rule inside a dialog. The constructor
 * builds one row of four coefficient fields per equation, then the buttons, a status label, the
 * determinant and the answers. A "Solve" press goes through action, which checks every field with
 * isValid before solve reads them into the value arrays, computes four determinants and writes the
 * results back to the dialog and to the parent app's output. The parent passed in must be a
 * VisualMathApp.
 */
package mirivo.gui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class Equation extends Dialog {
	/**
	 * Row i holds equation i, so aValues[i], bValues[i] and cValues[i] are its X, Y and Z
	 * coefficients and dValues[i] is its right-hand side.
	 */
	private float aValues[];
	private float bValues[];
	private float cValues[];
	private float dValues[];
	private TextField aField[];
	private TextField bField[];
	private TextField cField[];
	private TextField dField[];
	private TextField detField;
	private TextField xAnswerField;
	private TextField yAnswerField;
	private TextField zAnswerField;
	private Label specialCase;
	/**
	 * This count sizes the arrays and the loops. The layout and determinant below are written for
	 * three, so it must stay 3.
	 */
	private static int EQUATION_COUNT = 3;
	VisualMathApp app;

	Equation(Frame parent,String title,boolean modal) {
		super(parent, title, modal);

		// A parent Frame that is not a VisualMathApp makes this cast throw ClassCastException.
		app = (VisualMathApp) parent ;

		aValues = new float[EQUATION_COUNT];
		bValues = new float[EQUATION_COUNT];
		cValues = new float[EQUATION_COUNT];
		dValues = new float[EQUATION_COUNT];
		aField = new TextField[EQUATION_COUNT];
		bField = new TextField[EQUATION_COUNT];
		cField = new TextField[EQUATION_COUNT];
		dField = new TextField[EQUATION_COUNT];
		// The eight rows are the title, the three equation rows, the buttons, the status label,
		// the determinant and the answers.
		setLayout(new GridLayout(8,1));
		this.add(new Label("Three equations with Three unknowns",Label.CENTER));

		Panel line[] = new Panel[EQUATION_COUNT];
		for (int i = 0 ; i < EQUATION_COUNT ; i++) {
			line[i] = new Panel();
			line[i].setLayout( new GridLayout(1,7) );

			aField[i] = new TextField(5);
			bField[i] = new TextField(5);
			cField[i] = new TextField(5);
			dField[i] = new TextField(5);

			line[i].add(aField[i]);
			line[i].add(new Label("X +", Label.LEFT) );
			line[i].add(bField[i]);
			line[i].add(new Label("Y +", Label.LEFT) );
			line[i].add(cField[i]);
			line[i].add(new Label("Z =", Label.LEFT) );
			line[i].add(dField[i]);
			this.add(line[i]);
		}

		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add( new Button("Solve"));
		buttonPanel.add( new Button("Clear"));
		buttonPanel.add( new Button("Close"));
		this.add(buttonPanel);


		specialCase = new Label("The solution", Label.CENTER);
		specialCase.setFont(new Font("Dialog",Font.BOLD,14));
		specialCase.setForeground(Color.blue);
		this.add(specialCase);

		Panel detPanel = new Panel();
		detPanel.add(new Label("Determinate", Label.RIGHT));
		detField = new TextField("",5);
		detField.setEditable(false);
		detPanel.add(detField);
		this.add(detPanel);

		Panel resultPanel = new Panel();
		resultPanel.add(new Label(" X=", Label.RIGHT));
		xAnswerField = new TextField("",5);
		xAnswerField.setEditable(false);
		resultPanel.add(xAnswerField);

		resultPanel.add(new Label(" Y=", Label.RIGHT));
		yAnswerField = new TextField("",5);
		yAnswerField.setEditable(false);
		resultPanel.add(yAnswerField);

		resultPanel.add(new Label(" Z=", Label.RIGHT));
		zAnswerField = new TextField("",5);
		zAnswerField.setEditable(false);
		resultPanel.add(zAnswerField);

		this.add(resultPanel);

		pack();
  }

  /**
   * Each array is one column of the 3x3 matrix, indexed by row, and the six products are the rule
   * of Sarrus; for the identity columns {1,0,0}, {0,1,0}, {0,0,1} only the first product is
   * nonzero, giving 1.
   */
  float determinant (float a[], float b[], float c[])
  {
	return a[0]*b[1]*c[2] +
		   b[0]*c[1]*a[2] +
		   c[0]*a[1]*b[2] -
		   a[2]*b[1]*c[0] -
		   b[2]*c[1]*a[0] -
		   c[2]*a[1]*b[0];
  }
	public boolean action(Event e, Object arg) {
		if (arg.equals("Solve")) {

			// set the fields to blank
			xAnswerField.setText("");
			yAnswerField.setText("");
			zAnswerField.setText("");
			detField.setText("");

			boolean allValid = true;

			for ( int i=0 ; i < EQUATION_COUNT ; i++ ) {
				// The && stops parsing at the first bad field, but the loop still runs to its end
				// with allValid false.
				allValid = allValid &&
					isValid(aField[i]) &&
					isValid(bField[i]) &&
					isValid(cField[i]) &&
					isValid(dField[i]);
				}

			if (allValid) {
				solve();
			} else {
				specialCase.setText("Please fix inputs");
			}
			return true;
		}
		else if (arg.equals("Clear")) {
			for ( int i=0 ; i < EQUATION_COUNT ; i++ ) {
				// Clear empties only the inputs; the status, determinant and answer fields keep
				// their last values.
				aField[i].setText("");
				bField[i].setText("");
				cField[i].setText("");
				dField[i].setText("");
			}
			return true;
		}
		else if (arg.equals("Close")) {
			// The dialog is hidden, not disposed, so its fields keep their text for the next show.
			hide();
			return true;
		}
		return false;
	}

	/**
	 * A blank field counts as 0, and other text that is not a float throws NumberFormatException,
	 * which isValid relies on.
	 */
	float getValue( TextField t ) {
		String str = t.getText().trim();
		if ( str.equals("") ) return 0;
		return (new Float(str)).floatValue();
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

	boolean isValid( TextField t )
	{
		try {
			getValue(t);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	void solve()
	{
		for ( int i=0 ; i < EQUATION_COUNT ; i++ ) {
			aValues[i] = getValue(aField[i]);
			bValues[i] = getValue(bField[i]);
			cValues[i] = getValue(cField[i]);
			dValues[i] = getValue(dField[i]);
		}

		// Cramer's rule
		float x = determinant(dValues,bValues,cValues);
		// Each numerator swaps one coefficient column for dValues; for X+Y=3, Y=1, Z=2 the
		// determinants are x=2, y=1, z=2 and d=1, so X=2, Y=1, Z=2.
		float y = determinant(aValues,dValues,cValues);
		float z = determinant(aValues,bValues,dValues);
		float d = determinant(aValues,bValues,cValues);

		detField.setText((new Float(d)).toString());

		// The test is exact float equality, so a determinant that is tiny but nonzero still takes
		// the division branch.
		if  ( d == 0 ) {
			if (x == 0 && y == 0 && z == 0) {
				specialCase.setText("DEPENDENT");
			} else {
				specialCase.setText("NULL");
			}
		}
		else {
			specialCase.setText("Solved!");
			xAnswerField.setText(String.valueOf(x/d));
			yAnswerField.setText(String.valueOf(y/d));
			zAnswerField.setText(String.valueOf(z/d));

			// The answers reach the app as a bracketed list such as "[2.0, 1.0, 2.0]".
			app.output("[" + String.valueOf(x/d)
				 +", " + String.valueOf(y/d)
				 +", " + String.valueOf(z/d) + "]");
		}
		this.repaint();
	}
}

/*
 * Builds an AWT window for a symbolic-math front end, with keyword choices that insert text into
 * an input area, an output area, a graph canvas, four range fields and a menu bar. action()
 * dispatches every menu item and choice by its label. The Run menu sends the input text either to
 * Parse or, through the files "input" and "output", to an external program, and writes the result
 * to the output area. Numeric curves live in xx/yy indexed [point][line], with NoData[line]
 * counting the points. plotData, readFile and the Analysis items fill or rewrite these arrays, and
 * graph() draws them in the range read from the edit fields. getRange and setRange copy the range
 * between the double fields and the text fields, so handlers read first, change the numbers and
 * write back before repainting.
 */
package mirivo.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.util.Date;
import java.util.Properties;

import unnamed.symbmath;

import mirivo.expression.Expression;
import mirivo.expression.Parse;

public class VisualMathApp extends Frame {
    /**
     * Two characters that the title shows with a dot between them ("34" gives "3.4"). Logon also
     * compares them with characters 3 to 5 of the entered text.
     */
    private static String version = "34";
    private static String title = "SymbMath " + version.charAt(0) + "." + version.charAt(1) +
                                        " For Java, http://www.algebra-tools.example";
    /**
     * Current plotting range; getRange fills it from the edit fields and setRange writes it back.
     */
    double xmin, xmax, ymin, ymax;
    TextField xFld;
    private Button evalB;
    TextArea input, output;
    private Panel bottomPanel, centerPanel, lowerbot;
    private Choice StandardFunChoice;
    private Choice CalculusFunChoice;
    private Choice GraphFunChoice;
    private Choice FunctionChoice;
    private Choice OperatorChoice;
    private Choice ConstantChoice;
    private StringBuffer buffer;
    /**
     * The drawing surface; this class reads its clear, xOrigin, yOrigin, xWidth and yHeight
     * fields.
     */
    private MyCanvas thecanvas;
    /**
     * Highest line index that graph() draws; the Analysis loops also leave it at the last
     * non-empty line they processed.
     */
    private int lineNo = 0;
    private int maxLine = 2;
    private Color color;
    private int colorNumber;
    private StringBuffer fun;
    private int pos;
    private TextField editXmin, editXmax, editYmin, editYmax;
    private boolean divideByZero, syntaxError;
    private boolean isApplet = false;
    /**
     * Curve data as [point][line]; null until grow or plotData supplies arrays.
     */
    private double[][] xx, yy;
    private int pointNo, colorNo;
    private Dialog dialog, dialogSolve, dialogEq;
    private ErrorDialog errDialog;
    private Color[] colors;
    private Menu graphMenu, solveMenu, fileMenu;

    /**
     * Points per line. Field initializers run in textual order, so maxLine is already 2 when this
     * array is sized. plotData replaces it with the caller's array.
     */
    private int[] NoData = new int[maxLine];
    private double y;

    CheckboxMenuItem structured_output_menu;

    public VisualMathApp(boolean isApplet, symbmath symbmath) {
        super(title);
        this.isApplet = isApplet;
        myInit();
        show();
    }

    /**
     * Set by a successful Logon; it lifts the input restriction in getInput.
     */
    boolean login = false;

    /**
     * Last text passed to output().
     */
    String last;

    /**
     * Result pair from Parse.parse: index 1 is shown when the Output TeX checkbox is on and index
     * 0 otherwise.
     */
    String out[] = new String[2];

    /**
     * Uses the AWT 1.0 event model: returning true marks the event handled, and false lets it
     * propagate.
     */
    public boolean action(Event e, Object obj) {
        // The only checkbox item is Output TeX. Toggling it re-appends the stored result in the
        // newly chosen form, and does nothing before the first parse.
        if (e.target instanceof CheckboxMenuItem) {
            if (out[0] != null) {
                if (structured_output_menu.getState()) {
                    output.appendText(out[1]);
                } else {
                    output.appendText(out[0]);
                }
            }
            return true;
        } else if (e.target instanceof MenuItem) {
            // For menu items obj is the label, so the strings here must match the labels added in
            // myInit character for character.
            String m = (String) obj;
            if (m.equals("Exit")) {
                exit();
                return true;
            }
            else if (m.equals("Print...")) {
                // Only the canvas is printed. getPrintJob returns null when the print dialog is
                // cancelled.
                PrintJob pj;
                Properties props = new Properties();
                pj = Toolkit.getDefaultToolkit().getPrintJob(this, "Print", props);
                if (pj != null) {
                    Graphics g = pj.getGraphics();
                    thecanvas.printAll(g);
                    pj.end();
                }
                return true;
            }
            else if (m.equals("Graph")) {
                // Sets the canvas clear flag before repainting; graph() sets it back to false
                // whenever it draws.
                thecanvas.clear = true;
                thecanvas.repaint();
                return true;
            }
            else if (m.equals("Input")) {
                input.setText("");
                return true;
            }
            else if (m.equals("Output")) {
                output.setText("");
                return true;
            }
            else if (m.equals("Reset")) {
                // Only the fields change here. The range variables pick the values up when graph()
                // calls getRange during the repaint.
                editXmin.setText("-5");
                editXmax.setText("5");
                editYmin.setText("-5");
                editYmax.setText("5");
                thecanvas.repaint();
                return true;
            }
            else if (m.equals("Zoom")) {
                getRange();
                thecanvas.repaint();
                return true;
            }
            else if (m.equals("Semi-differenate")) {
                // semidiff repaints the canvas itself.
                semidiff();
                return true;
            }
            else if (m.equals("Semi-integrate")) {
                // Integrating once and then taking a half derivative leaves a half integral of
                // each line.
                integrate();
                semidiff();
                return true;
            }
            else if (m.equals("Differenate")) {
                // For each non-empty line: central differences inside, one-sided differences at
                // both ends, with the step taken from points 1 and 2, so x must be evenly spaced
                // and there must be at least three points. Example: y = 0, 1, 4, 9 at step 1 gives
                // 1, 2, 4, 5. Results go to yd first, so the in-place update never reads an
                // already differentiated neighbour.
                for (int n = 0; n < maxLine; n++) {
                    if (NoData[n] != 0) {
                        lineNo = n;
                        pointNo = NoData[n];
                        int pt1 = pointNo - 1;
                        int pt2 = pt1 - 1;
                        double h = xx[2][lineNo] - xx[1][lineNo];
                        double h2 = 2.0 * h;
                        double[] yd = new double[pointNo];
                        yd[0] = (yy[1][lineNo] - yy[0][lineNo]) / h;
                        yd[pt1] = (yy[pt1][lineNo] - yy[pt2][lineNo]) / h;
                        for (int i = 1; i < pt1; i++) {
                            yd[i] = (yy[i+1][lineNo] - yy[i-1][lineNo]) / h2;
                        }
                        for (int i = 0; i < pointNo; i++) {
                            yy[i][lineNo] = yd[i];
                        }
                    }
                }
                thecanvas.clear = false;
                thecanvas.repaint();
                return true;
            }
            else if (m.equals("Integrate")) {
                // integrate does not repaint, so the repaint happens here.
                integrate();
                thecanvas.clear = false;
                thecanvas.repaint();
                return true;
            }
            else if (m.equals("Zoom In +200%")) {
                // Moves each edge in by a quarter of the span, halving it. Example: -5..5 has delx
                // 2.5 and becomes -2.5..2.5.
                getRange();
                double delx = (xmax - xmin) / 4.0;
                xmin += delx;
                xmax -= delx;
                double dely = (ymax - ymin) / 4.0;
                ymin += dely;
                ymax -= dely;
                setRange();
                thecanvas.repaint();
                return true;
            }
            else if (m.equals("Zoom Out -50%")) {
                // Moves each edge out by half the span, doubling it. Example: -5..5 becomes
                // -10..10.
                getRange();
                double delx = (xmax - xmin) / 2.0;
                xmin -= delx;
                xmax += delx;
                double dely = (ymax - ymin) / 2.0;
                ymin -= dely;
                ymax += dely;
                setRange();
                thecanvas.repaint();
                return true;
            }
            else if (m.equals("SymbMath For DOS")) {
                // Writes the input area to the file "input", runs symbmath.exe on it and loads the
                // file "output". myInit disables this item unless the program runs standalone on
                // Windows.
                setCursor(Frame.WAIT_CURSOR);
                writeTextFile("input", input);
                if (symbolic())  // a program that did not start leaves no output to load
                    readTextFile("output", output);
                setCursor(Frame.DEFAULT_CURSOR);
                return true;
            }
            else if (m.equals("Solve Polynomial...")) {
                // Created once and reused; the false argument makes the dialog non-modal.
                if (dialogSolve == null) dialogSolve =
                        new Solve(this, "Solve Polynomial", false);
                dialogSolve.show();
                return true;
            }
            else if (m.equals("Solve Linear Equations...")) {
                if (dialogEq == null) dialogEq =
                        new Equation(this, "Linear Equations", false);
                dialogEq.show();
                return true;
            }
            else if (m.equals("Import Data...")) {
                FileDialog fd = new FileDialog(this, "Import Data from file", FileDialog.LOAD);
                fd.show();
                String filename = fd.getFile();
                if (filename != null && !filename.equals("")) {
                    if (readFile(new File(fd.getDirectory(), filename).getPath())) {
                        pointNo = NoData[1];
                        lineNo = 1;
                        thecanvas.repaint();  // graph data.
                    }
                    else {
                        lineNo = 0;
                    }
                }
                return true;
            }
            else if (m.equals("Export Data...")) {
                FileDialog fd = new FileDialog(this, "Save Data File As", FileDialog.SAVE);
                fd.show();
                String filename = fd.getFile();
                if (filename != null && !filename.equals("")) {
                    writeFile(new File(fd.getDirectory(), filename).getPath());
                }
                return true;
            }
            else if (m.equals("Open...")) {
                FileDialog fd = new FileDialog(this, "Open File", FileDialog.LOAD);
                fd.show();
                String filename = fd.getFile();
                if (filename != null && !filename.equals("")) {
                    readTextFile(new File(fd.getDirectory(), filename).getPath(), input);
                }
                return true;
            }
            else if (m.equals("Save Input...")) {
                FileDialog fd = new FileDialog(this, "Save Input", FileDialog.SAVE);
                fd.show();
                String filename = fd.getFile();
                if (filename != null && !filename.equals("")) {
                    writeTextFile(new File(fd.getDirectory(), filename).getPath(), input);
                }
                return true;
            }
            else if (m.equals("Save Output...")) {
                FileDialog fd = new FileDialog(this, "Save Output", FileDialog.SAVE);
                fd.show();
                String filename = fd.getFile();
                if (filename != null && !filename.equals("")) {
                    writeTextFile(new File(fd.getDirectory(), filename).getPath(), output);
                }
                return true;
            }
            else if (m.equals("Change Color")) {
                // Cycles through the six colors, wrapping from 5 back to 0.
                colorNo++;
                if (colorNo > colors.length - 1) {
                    colorNo = 0;
                }
                thecanvas.repaint();
                return true;
            }
            else if (m.equals("Logon...")) {
                // The dialog is built once with the modal flag. Its text field is parsed as a date
                // (characters 0-3, 5-7 and 9-11 as year, month and day for the deprecated Date
                // constructor) plus the version characters 3-5. Login is granted only when the
                // current time is before that date and the version matches.
                if (errDialog == null) errDialog =
                        new ErrorDialog(this, "Logon", "Please enter password to activate menus", true);
                String valid = errDialog.txtFld.getText();
                Date currentDate = null, validDate = null;
                try {
                    currentDate = new Date();
                    validDate = new Date(Integer.valueOf(valid.substring(0, 3)),
                            Integer.valueOf(valid.substring(5, 7)),
                            Integer.valueOf(valid.substring(9, 11)));
                    login = currentDate.before(validDate) && valid.substring(3, 5).equals(version);
                }
                catch (Exception ex) {
                    // A short or non-numeric entry throws here; the exception is printed and login
                    // keeps its previous value.
                    System.out.println(ex);
                }
                // Success re-enables the File items; failure shows the dialog again with the error
                // message.
                if (login) {
                    errDialog.lblMsg.setText("Please enter password to activate menus");
                    setEnabledMenu(true);
                }
                else {
                    errDialog.lblMsg.setText("Invalid password, please enter correct password");
                    errDialog.pack();
                    errDialog.show();
                }
                return true;
            }
            else if (m.equals("SymbMath For Java")) {
                // Clears the shared Expression state before parsing, so that results from earlier
                // runs do not carry over.
                Expression.clearAll();
                Parse p = new Parse(this);
                // getInput may return an empty string when the public-version limit rejects the
                // text.
                out = p.parse(getInput());
                if (structured_output_menu.getState()) {
                    output(out[1]);
                }
                else {
                    output(out[0]);
                }
                // display is called with the index-1 form whatever the checkbox says.
                display(out[1]);
                return true;
            }
            else if (m.equals("Linear Fit")) {
                int sy = 1;
                int dy = 0;
                int points = NoData[sy];
                if (points != 0) {
                    double xfit[] = new double[points];
                    double yfit[] = new double[points];
                    for (int k = 0; k < points; k++) {
                        xfit[k] = xx[k][sy];
                        yfit[k] = yy[k][sy];
                    }
                    double stat[] = linearFit(xfit, yfit);
                    if (stat != null) {
                        output.appendText(stat[0] + " + " + stat[1] + "x\n");
                        for (int k = 0; k < points; k++) {
                            xx[k][dy] = xfit[k];
                            yy[k][dy] = stat[0] + stat[1] * xfit[k];
                        }
                        NoData[dy] = points;
                        thecanvas.repaint();
                        return true;
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }
        }
        else if (e.target == StandardFunChoice) {
            // Each choice inserts its selected template at the caret of the input area.
            input.insert(StandardFunChoice.getSelectedItem(), input.getCaretPosition());
            return true;
        }
        else if (e.target == CalculusFunChoice) {
            input.insert(CalculusFunChoice.getSelectedItem(), input.getCaretPosition());
            return true;
        }
        else if (e.target == GraphFunChoice) {
            input.insert(GraphFunChoice.getSelectedItem(), input.getCaretPosition());
            return true;
        }
        else if (e.target == FunctionChoice) {
            input.insert(FunctionChoice.getSelectedItem(), input.getCaretPosition());
            return true;
        }
        else if (e.target == OperatorChoice) {
            input.insert(OperatorChoice.getSelectedItem(), input.getCaretPosition());
            return true;
        }
        else if (e.target == ConstantChoice) {
            input.insert(ConstantChoice.getSelectedItem(), input.getCaretPosition());
            return true;
        }
        return false;
    }

    void display(String text) {
        // does nothing here
    }

    /**
     * As an applet only the window is hidden; standalone, the JVM exits.
     */
    void exit() {
        if (isApplet)
            setVisible(false);
        else System.exit(0);
    }

    /**
     * Without login, any input containing one of these case-sensitive substrings is replaced by an
     * empty string. For example, "Asinh(x)" is rejected because it contains "sinh".
     */
    String getInput() {
        String[] dontallow = new String[]{"asin", "acos", "atan", "sinh", "cosh" };
        String inp = input.getText();
        if (!login) {     // public version, limit trig functions
            boolean ok = true;
            for (int i = 0; i < dontallow.length; i++) {
                if (inp.indexOf(dontallow[i]) != -1) {
                    ok = false;
                    break;
                }
            }
            if (!ok) {
                inp = "";
                output.appendText("Error: Public version cannot read hyperbolic functions. Please logon. ");
            }
        }
        return inp;
    }

    /**
     * Double.valueOf throws NumberFormatException on non-numeric field text, and the exception
     * propagates to the caller.
     */
    void getRange() {
        xmin = Double.valueOf(editXmin.getText()).doubleValue();
        xmax = Double.valueOf(editXmax.getText()).doubleValue();
        ymin = Double.valueOf(editYmin.getText()).doubleValue();
        ymax = Double.valueOf(editYmax.getText()).doubleValue();
    }

    /**
     * Maps data to pixels: xinc and yinc are data units per pixel, and y is flipped so that ymin
     * lands on the bottom edge. prevY holds the screen y of the previous point.
     */
    void graph(Graphics g) {
        // Screen y is yOrigin + sy - (y - ymin)/yinc. Example: height 200 and range -5..5 give
        // yinc 0.05, so y = 0 maps to yOrigin + 100, the middle.
        thecanvas.clear = false;
        getRange();
        double sy = thecanvas.yHeight;
        double truebot = sy + thecanvas.yOrigin;
        double range = sy / 2.0;
        double xinc = (xmax - xmin) / thecanvas.xWidth;
        double yinc = (ymax - ymin) / sy;
        for (int k = 0; k <= lineNo; k++) {
            // Before any data arrives yy is null and nothing is drawn.
            if (yy != null) {
                // Colors wrap to 0 rather than by modulo: colorNo 5 with k = 1 gives index 6,
                // which becomes 0.
                int index = colorNo + k;
                if (index > colors.length - 1) {
                    index = 0;
                }
                g.setColor(colors[index]);
                // Seeds prevY with point 0 so that each loop step draws the segment from i-1 to i.
                double prevY = sy - (yy[0][k] - ymin) / yinc + thecanvas.yOrigin;
                for (int i = 1; i < NoData[k]; i++) {
                    // Center screen at (Xorigin, Yorigin or thecanvas.yOrigin+thecanvas.yHeight)
                    double curY = sy - (yy[i][k] - ymin) / yinc + thecanvas.yOrigin;
                    // avoid asymptote, #TypeX 1/(x-Pi/2)
                    if (prevY >= thecanvas.yOrigin && prevY <= truebot &&
                            curY >= thecanvas.yOrigin && curY <= truebot)
                        if (Math.abs(curY - prevY) < range) {
                            // x maps the same way without flipping: xWidth 400 and range -5..5
                            // give xinc 0.025, so x = 0 lands at xOrigin + 200.
                            int xi1 = (int) ((xx[i - 1][k] - xmin) / xinc) + thecanvas.xOrigin;
                            int yi1 = (int) (prevY);
                            int xi = (int) ((xx[i][k] - xmin) / xinc + thecanvas.xOrigin);
                            int yi = (int) (curY);
                            g.drawLine(xi1, yi1, xi, yi);
                        }
                    // prevY advances even when a segment is skipped, so drawing resumes once both
                    // ends are back in view.
                    prevY = curY;
                }
            }
        }
    }

    public boolean handleEvent(Event e) {
        // Closing the window goes through exit(); the event is still passed to the superclass.
        if (e.id == Event.WINDOW_DESTROY)
            if (e.target == this) {
                exit();
            }
        return super.handleEvent(e);
    }

    /**
     * Cumulative trapezoid rule over each non-empty line, with h half the step between points 1
     * and 2. yd[i] is the area of the interval ending at i, and running sums replace y, with point
     * 0 set to 0. Example: y = 1, 1, 1 at step 1 gives 0, 1, 2.
     */
    void integrate() {
        for (int n = 0; n < maxLine; n++) {
            if (NoData[n] != 0) {
                lineNo = n;
                pointNo = NoData[n];
                int pt1 = pointNo - 1;
                int pt2 = pt1 - 1;
                double h = (xx[2][lineNo] - xx[1][lineNo]) / 2.0;
                double[] yd = new double[pointNo];
                yd[0] = h * (yy[1][lineNo] + yy[0][lineNo]);
                // The last interval is set before the loop with the same formula the loop uses.
                yd[pt1] = h * (yy[pt1][lineNo] + yy[pt2][lineNo]);
                for (int i = 1; i < pt1; i++) {
                    yd[i] = h * (yy[i - 1][lineNo] + yy[i][lineNo]);
                }
                double sum = 0;
                for (int i = 1; i < pointNo; i++) {
                    sum += yd[i];
                    yy[i][lineNo] = sum;
                }
                yy[0][lineNo] = 0;
            }
        }
    }

    /**
     * Solves the normal equations. Example: x = 0, 1, 2 and y = 1, 3, 5 give sx 3, sy 9, sxy 13,
     * sxx 5 and delta 6, so a = [1, 2].
     */
    double[] linearFit(double[] x, double[] y) {
        // least-squares fit y = a[0] + a[1] * x
        if (x.length != y.length) return null;
        double sx = 0;
        double sy = 0;
        double sxy = 0;
        double sxx = 0;
        for (int i = 0; i < x.length; i++) {
            sx = sx + x[i];
            sy = sy + y[i];
            sxy = sxy + x[i] * y[i];
            sxx = sxx + x[i] * x[i];
        }
        double delta = x.length * sxx - sx * sx;
        double[] a = new double[2];
        // delta is zero when all x are equal; the fit then becomes a horizontal line at the mean
        // y. Empty input gives a NaN intercept.
        if (delta != 0) {
            a[0] = (sy * sxx - sx * sxy) / delta;
            a[1] = (x.length * sxy - sx * sy) / delta;
        }
        else {
            a[0] = sy / x.length;
            a[1] = 0.0;
        }
        return a;
    }

    /**
     * Builds every component and menu. The menu labels added here are the keys that action()
     * matches.
     */
    void myInit() {
        colors = new Color[6];
        colors[0] = Color.blue;
        colors[1] = Color.red;
        colors[2] = Color.green;
        colors[3] = Color.orange;
        colors[4] = Color.magenta;
        colors[5] = Color.black;
        String[] standardFun = {"Abs(x)", "Acos(x)", "Arg(x)", "Asin(x)", "Asinh(x)", "Atan(x)",
                                "Atan2(x,y)", "Atanh(x)", "Ceil(x)", "Cos(x)", "Cosh(x)",
                                "Cot(x)", "Csc(x)", "Exp(x)", "Floor(x)", "Im(x)", "Log(x)",
                                "Re(x)", "Sec(x)", "Sign(x)", "Sin(x)", "Sinh(x)", "Sqrt(x)",
                                "Tan(x)", "Tanh(x)"};
        String[] calculusFun = {"D(x^6,x)", "D(x^6,x,2)", "Int(x^6,x)", "Int(x^6,x,1,2)"};
        String[] graphFun = {"ParametricPlot(,,x)", "Plot(x^2,x)", "PolarPlot(x,x)"};
        String[] functions = {"Block()", "Delta(x)", "Erf(x)", "Factorial(x)", "For()",
                              "Gamma(x)", "If()", "IsConstant(x)", "IsFree(y,x)", "LogGamma(x)",
                              "N()", "NSolve(x^2,x)", "Replace(x^6,x,t)", "Taylor(Exp(x),x)",
                              "Type(x)", "Sum()",  "While(True,body)"};
        String[] operators = {"+", "-", "*", "/", "^", "(", ")", "!", ">", ">=", "<", "<=",
                              "==", "<>", "=", ":=", "//", "#", ",", ";", "And", "Or"};
        String[] constants = {"E", "I", "Infinity", "False", "Pi", "True"};
        String[] header = {"Keyword :", "Input :", "Output :", "Graph :"};
        // Panels 0 to 3 hold the keywords, input, output and graph, each titled by the matching
        // header.
        Panel[] panel = new Panel[header.length];
        int i;
        for (i = 0; i < panel.length; i++) {
            panel[i] = new Panel();
            panel[i].setLayout(new BorderLayout());
            panel[i].add("North", new Label(header[i]));
        }
        thecanvas = new MyCanvas(this);
        bottomPanel = new Panel();
        bottomPanel.setLayout(new BorderLayout());

        input = new TextArea("", 3, 20);
        output = new TextArea(3, 20);
        output.setFont(new Font("Courier", Font.BOLD, 12));
		xFld = new TextField("0.1", 10);
        lowerbot = new Panel();
        lowerbot.add(new Label("X min ="));
        editXmin = new TextField("-5", 6);
        lowerbot.add(editXmin);
        lowerbot.add(new Label("X max ="));
        editXmax = new TextField("5", 6);
        lowerbot.add(editXmax);
        lowerbot.add(new Label(" Y min ="));
        editYmin = new TextField("-5", 6);
        lowerbot.add(editYmin);
        lowerbot.add(new Label(" Y max ="));
        editYmax = new TextField("5", 6);
        lowerbot.add(editYmax);
        lowerbot.add(new Label("at x ="));
        lowerbot.add(xFld);
        bottomPanel.add("North", lowerbot);
        setLayout(new BorderLayout());
        centerPanel = new Panel();
        Container textPane = new Panel();
        textPane.setLayout(new GridLayout(2, 1));
        centerPanel.setLayout(new GridLayout(1, 2));
        // Input and output stack in the left half of the centre, and the graph fills the right
        // half.
        for (i = 1; i <= 2; i++) {
            textPane.add(panel[i]);
        }
        centerPanel.add(textPane);
        centerPanel.add(panel[3]);
        StandardFunChoice = new Choice();
        for (i = 0; i < standardFun.length; i++) {
            StandardFunChoice.addItem(standardFun[i]);
        }
        CalculusFunChoice = new Choice();
        for (i = 0; i < calculusFun.length; i++) {
            CalculusFunChoice.addItem(calculusFun[i]);
        }
        GraphFunChoice = new Choice();
        for (i = 0; i < graphFun.length; i++) {
            GraphFunChoice.addItem(graphFun[i]);
        }
        FunctionChoice = new Choice();
        for (i = 0; i < functions.length; i++) {
            FunctionChoice.addItem(functions[i]);
        }
        OperatorChoice = new Choice();
        for (i = 0; i < operators.length; i++) {
            OperatorChoice.addItem(operators[i]);
        }
        ConstantChoice = new Choice();
        for (i = 0; i < constants.length; i++) {
            ConstantChoice.addItem(constants[i]);
        }
        Container keywordPane = new Panel();
        // Twelve rows hold the six label and choice pairs.
        keywordPane.setLayout(new GridLayout(12, 1)); // int rows, int cols
        keywordPane.add(new Label("Standard Functions:"));
        keywordPane.add(StandardFunChoice);
        keywordPane.add(new Label("Calculus Functions:"));
        keywordPane.add(CalculusFunChoice);
        keywordPane.add(new Label("Graphics Functions:"));
        keywordPane.add(GraphFunChoice);
        keywordPane.add(new Label("Functions:"));
        keywordPane.add(FunctionChoice);
        keywordPane.add(new Label("Operators:"));
        keywordPane.add(OperatorChoice);
        keywordPane.add(new Label("Constants:"));
        keywordPane.add(ConstantChoice);
        panel[0].add("Center", keywordPane);
        panel[1].add("Center", input);
        panel[2].add("Center", output);
        panel[3].add("Center", thecanvas);
        add("Center", centerPanel);
        add("South", bottomPanel);
        add("West", panel[0]);

        // File Menu
        MenuBar menubar = new MenuBar();
        fileMenu = new Menu("File");
        fileMenu.add(new MenuItem("Open..."));
        fileMenu.add(new MenuItem("Save Input..."));
        fileMenu.add(new MenuItem("Save Output..."));
        fileMenu.addSeparator();
        fileMenu.add(new MenuItem("Import Data..."));
        fileMenu.add(new MenuItem("Export Data..."));
        fileMenu.addSeparator();
        fileMenu.add(new MenuItem("Print..."));
        fileMenu.addSeparator();
        fileMenu.add(new MenuItem("Exit"));
        menubar.add(fileMenu);

        // Solve Menu
        solveMenu = new Menu("Run");
        solveMenu.add(new MenuItem("SymbMath For Java"));
        // Kept so the item can be disabled at the end of this method.
        MenuItem mi = solveMenu.add(new MenuItem("SymbMath For DOS"));
        solveMenu.addSeparator();
        solveMenu.add(new MenuItem("Solve Polynomial..."));
        solveMenu.add(new MenuItem("Solve Linear Equations..."));
        menubar.add(solveMenu);

        // Graph Menu
        graphMenu = new Menu("Graph");
        graphMenu.add(new MenuItem("Change Color"));
        graphMenu.addSeparator();
        graphMenu.add(new MenuItem("Zoom In +200%"));
        graphMenu.add(new MenuItem("Zoom Out -50%"));
        graphMenu.add(new MenuItem("Zoom"));
        graphMenu.add(new MenuItem("Reset"));
        menubar.add(graphMenu);

        // Analysis Menu
        Menu aMenu = new Menu("Analysis");
        aMenu.add(new MenuItem("Linear Fit"));

        aMenu.add(new MenuItem("Differenate"));
        aMenu.add(new MenuItem("Integrate"));
        aMenu.add(new MenuItem("Semi-differenate"));
        aMenu.add(new MenuItem("Semi-integrate"));
        menubar.add(aMenu);

        // Clear Menu
        Menu cMenu = new Menu("Clear");
        cMenu.add(new MenuItem("Input"));
        cMenu.add(new MenuItem("Output"));
        cMenu.add(new MenuItem("Graph"));
        menubar.add(cMenu);

        // Options Menu
        Menu oMenu = new Menu("Options");
        // The state of this checkbox selects out[1] over out[0].
        oMenu.add(structured_output_menu = new CheckboxMenuItem("Output TeX"));
        menubar.add(oMenu);

        // Help Menu
        Menu hMenu = new Menu("Help");
        hMenu.add(new MenuItem("Logon..."));
        menubar.add(hMenu);
        setMenuBar(menubar);
        pack();
        // File items stay disabled, except Exit, until a logon succeeds.
        setEnabledMenu(false);

        // The item runs symbmath.exe, so it is enabled only for a standalone run on Windows.
        if (isApplet || !System.getProperty("os.name").startsWith("Windows")) {
            mi.enable(false);
        }
    }

    /**
     * Records the text in last before appending it with a newline.
     */
    void output(String text) {
        last = text;
        output.appendText(text + "\n");
    }

    public void plotData(double[][] xx, double[][] yy, int[] NoData, double xmin, double xmax,
                         double ymin, double ymax) {
        lineNo = 0;
        this.NoData = NoData;
        this.xx = xx;
        this.yy = yy;
        this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
        setRange();
        thecanvas.clear = false;
        thecanvas.repaint();
    }

    /**
     * Loads "x [sep] y" rows into line 1 and sets the view to the data. The x range comes from the
     * first and last rows, so rows are expected in ascending x. Returns false on an I/O error or
     * an empty file.
     */
    boolean readFile(String filename) {
        FileReader file = null;
        // i counts rows read and n is the target line.
        int i = 0;
        int n = 1;
        try {
            file = new FileReader(filename);
            BufferedReader theFile = new BufferedReader(file);
            StreamTokenizer st = new StreamTokenizer(theFile);
            // With end-of-line tokens visible, the trailing nextToken of each row consumes the
            // row's end.
            st.eolIsSignificant(true);
            int token;
            while ((token = st.nextToken()) != StreamTokenizer.TT_EOF) {
                // Grows in steps of 100 rows: the first row calls grow(100), and row 100 calls
                // grow(200).
                if (xx == null || i == xx.length) grow(i + 100);
                if (token == StreamTokenizer.TT_NUMBER) {
                    xx[i][n] = tokenNumber(st);
                }
                // the separator is optional; a number right after x is kept for y
                if (st.nextToken() == StreamTokenizer.TT_NUMBER) {
                    st.pushBack();
                }
                // In the worked row "1.0, 2.0", this token is 2.0; tokenNumber pushes back the
                // end-of-line token, and the next line consumes it.
                token = st.nextToken();
                if (token == StreamTokenizer.TT_NUMBER) {
                    yy[i][n] = tokenNumber(st);
                }
                st.nextToken();
                i++;
            }
            theFile.close();
            NoData[n] = i;
            if (i == 0) return false;  // an empty file leaves no line to show
            xmin = xx[0][n];
            xmax = xx[i - 1][n];
            ymin = yy[0][n];
            ymax = ymin;
            // A min/max scan gives the y range; a constant curve gets ymin equal to ymax.
            for (int j = 1; j < i; j++) {
                if (yy[j][n] < ymin) ymin = yy[j][n];
                if (yy[j][n] > ymax) ymax = yy[j][n];
            }
            setRange();
            return true;
        }
        catch (IOException ex) {
            return false;
        }
    }

    /**
     * Makes room for size points on each line, keeping the rows already there (line 0's plot or
     * fit stays drawable).
     */
    void grow(int size) {
        // System.arraycopy copies the references to the existing rows; rows beyond them start at
        // zero. Example: grow(100) from null gives 100 x 2 zeros.
        double[][] x = new double[size][maxLine], y = new double[size][maxLine];
        if (xx != null) {
            System.arraycopy(xx, 0, x, 0, xx.length);
            System.arraycopy(yy, 0, y, 0, yy.length);
        }
        xx = x;
        yy = y;
    }

    /**
     * Read text file into string
     */
    public static String readTextFile(String filename) {
        try {
            FilterInputStream is;
            // With no code base set, the name is a local file path; otherwise the text is read
            // from the code base URL.
            if (symbmath.codeBase == null) {
                is = new java.io.DataInputStream(new java.io.FileInputStream(new File(filename)));
            }
            else {
                try {
                    // try the file inside symbmath.jar first
                    String path = new StringBuffer("jar:").append(symbmath.codeBase.toString()).append("symbmath.jar!/").append(filename).toString();
                    is = new java.io.DataInputStream(new java.net.URL(path).openStream());
                }
                catch (IOException x) { // try URL to text file
                    String path = new StringBuffer(symbmath.codeBase.toString()).append(filename).toString();
                    is = new java.io.DataInputStream(new java.net.URL(path).openStream());
                }
            }
            StringBuffer sb = new StringBuffer("");
            int c;
            while ((c = is.read()) != -1) {
                // Each byte becomes one char, without charset decoding.
                sb.append((char) c);
            }
            is.close();
            return sb.toString();
        }
        catch (IOException x) {
            if (symbmath.DEBUG) System.out.println("readTextFile " + x);
            // Any read failure returns null; callers treat null as "leave the target unchanged".
            return null;
        }
    }

    void readTextFile(String filename, TextArea output) {
        String text = VisualMathApp.readTextFile(filename);
        if (text != null) output.setText(text);  // an unreadable file leaves the area as it was
    }

    /**
     * Half-derivative by a weighted sum over all earlier points. The weights are sqrt(n+1) -
     * 2*sqrt(n) + sqrt(n-1), with n from i down to 1 so the last root never goes negative, and the
     * sum is scaled by 1/(Gamma(3/2)*sqrt(|h|)) = 2/sqrt(Pi*|h|). Evenly spaced x and at least 3
     * points are needed.
     */
    void semidiff() {
        for (int n = 0; n < maxLine; n++) {
            if (NoData[n] != 0) {
                lineNo = n;
                pointNo = NoData[n];
                int pt1 = pointNo - 1;
                int pt2 = pt1 - 1;
                // The step comes from points 1 and 2.
                double h = xx[2][lineNo] - xx[1][lineNo];
                double[] yd = new double[pointNo];
                double[] yi = new double[pointNo];
                double scale = 2.0 / Math.sqrt(Math.PI * Math.abs(h));
                for (int i = 0; i < pointNo; i++) {
                    yi[i] = yy[i][lineNo];
                }
                // Only points 2 to pointNo-2 are computed; the end points are copied afterwards.
                for (int i = 2; i < pt1; i++) {
                    double sum = 0;
                    for (int j = 0; j <= i - 1; j++) {
                        int n1 = i-j;
                        // Example for i = 2: point 0 gets weight sqrt3 - 2sqrt2 + 1 (about -0.096)
                        // and point 1 gets sqrt2 - 2 (about -0.586).
                        sum += (Math.sqrt(n1 + 1.0) - 2.0 * Math.sqrt(n1) + Math.sqrt(n1-1.0)) * yi[j];
                    }
                    // The current point enters with weight 1 here, because n1 = 0 would need
                    // sqrt(-1).
                    sum += yi[i];
                    yd[i] = scale * sum;
                }
                // The first two points and the last one copy their nearest computed neighbours.
                yd[pt1] = yd[pt2];
                yd[0] = yd[2];
                yd[1] = yd[2];
                for (int i = 0; i < pointNo; i++) {
                    yy[i][lineNo] = yd[i];
                }
            }
        }
        thecanvas.clear = false;
        thecanvas.repaint();
    }

    void setEnabledMenu(boolean b) {
        // Separators count as items; the loop stops one short of the count, so Exit keeps working.
        for (int i = 0; i < fileMenu.getItemCount() - 1; i++) {
            fileMenu.getItem(i).setEnabled(b);
        }
    }

    void setRange() {
        // Doubles are written in Java's default form, e.g. -2.5 becomes "-2.5".
        editXmin.setText(String.valueOf(xmin));
        editXmax.setText(String.valueOf(xmax));
        editYmin.setText(String.valueOf(ymin));
        editYmax.setText(String.valueOf(ymax));
    }

    boolean symbolic() {
        Process p;
        try {
            // Runs in the working directory and blocks the event thread until the program ends.
            // false is returned only when starting it or waiting throws.
            p = Runtime.getRuntime().exec("symbmath.exe input");
            p.waitFor();
            return true;
        }
        catch (Exception e) {
            System.out.println("symbolic " + e);
            return false;
        }
    }

    /**
     * StreamTokenizer reads "1.5e3" as the number 1.5 followed by the word "e3" (or "e", '+' and 3
     * for "1.5e+3"). This recombines them, so the exponent must fit in a short. A token that is not
     * an exponent is pushed back.
     */
    double tokenNumber(StreamTokenizer st) {
        double a = st.nval;
        try {
            // Example: "2.5e2" gives nval 2.5 and the word "e2", so the exponent is 2 and the
            // result is 250.
            if (st.nextToken() == StreamTokenizer.TT_WORD &&
                    st.sval.substring(0, 1).equalsIgnoreCase("e")) {
                String word = st.sval.substring(1);
                if (word.equals("") && st.nextToken() == '+' && st.nextToken() == StreamTokenizer.TT_NUMBER)
                    word = String.valueOf((int) st.nval);
                int exponent = Short.valueOf(word).shortValue();
                a *= Math.pow(10.0, exponent);
            }
            else {
                st.pushBack();
            }
        }
        catch (IOException e) {
        }
        return a;
    }

    void writeFile(String filename) {
        FileWriter file = null;
        int n = 0;
        try {
            file = new FileWriter(filename);
            PrintWriter theFile = new PrintWriter(file);
            for (int i = 0; i < NoData[n]; i++) {
                theFile.println(xx[i][n] + ", " + yy[i][n]);
            }
            theFile.close();
        }
        catch (IOException ex) {
            System.out.println("writeFile " + ex);
        }
    }

    /**
     * Saves the area's text as it is, with no added newline; errors are only printed.
     */
    void writeTextFile(String filename, TextArea input) {
        try {
            FileWriter file = new FileWriter(filename);
            PrintWriter theFile = new PrintWriter(file);
            theFile.print(input.getText());
            theFile.close();
        }
        catch (IOException x) {
            System.out.println("writeTextFile " + x);
        }
    }
}

package mirivo.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * MyCanvas - draw the graph and the axis
 */

public class MyCanvas extends Canvas {

  /**
   * When clear is true, paint draws only the two frames, with no axes or graphs.
   */
  boolean clear;                /** should we erase graphs? */
  int xOrigin;
  int yOrigin;
  int xWidth;
  int yHeight;
  Graphics graph;

  private int startX;         /** these coords used for rubberbanding */
  private int startY;
  private int endX;
  private int endY;
  private Rectangle rect;     /** used in MouseDrag and MouseUp */
  private VisualMathApp visualMath;  /** root app */
  private static int GRAPH_MARGIN = 30;  /** size of margin (pixels) */

  // constructor
  MyCanvas(VisualMathApp mirivo) {
    visualMath = mirivo;
    setBackground(Color.white);

    xOrigin = GRAPH_MARGIN;
    yOrigin = GRAPH_MARGIN;

    rect = new Rectangle(); // used for selection (rubberbanding)

    // yHeight stays 0 until the first paint. Until then the hit test in handleEvent rejects every
    // point, and yToY would divide by zero.
    xWidth  = 300;

  } // MyCanvas constructor

  /**
   * axis - draw & label the x-axis and y-axis
   */
  void axis(Graphics g) {

    int zeroX = xOrigin;
    int zeroY = yOrigin + yHeight;

    visualMath.getRange();

    /** x and y scales */
    g.drawString(String.valueOf(visualMath.xmin), zeroX - 5, zeroY + 15);
    g.drawString(String.valueOf(visualMath.xmax), zeroX + xWidth - 5, zeroY + 15);
    g.drawString(String.valueOf(visualMath.ymin), zeroX - 15,  zeroY + 5);
    g.drawString(String.valueOf(visualMath.ymax), zeroX - 15,  yOrigin + 5);

    /** x-axis and y-axis labels */
    g.drawString("x", zeroX + xWidth/2, zeroY + 20);
    g.drawString("y", zeroX - 20,  yOrigin + yHeight/2);

    /** draw axis lines */
    g.setColor(Color.gray);
    // zeroY is the bottom pixel of the plot. Example: ymin=-5, ymax=5, yHeight=100, zeroY=130
    // gives y=80, the middle. If 0 is outside the range, the line falls outside the box.
    int y = (int)Math.round (zeroY + visualMath.ymin*yHeight/(visualMath.ymax-visualMath.ymin));
    g.drawLine(zeroX, y,
    	       zeroX + xWidth, y); /** y=0; x-axis */

    // Example: xmin=-5, xmax=5, xWidth=300, zeroX=30 gives x=180.
    int x = (int)Math.round (zeroX - visualMath.xmin*xWidth/(visualMath.xmax-visualMath.xmin));
    g.drawLine( x, yOrigin,
                x, zeroY);          /** x=0; y-axis */

    g.setColor(Color.black);
  }

  /**
   * handleEvent - caputre Mouse Down and drag for zoom
   */
  public boolean handleEvent(Event evt) {
    // Only events strictly inside the plot box are handled here. Everything else goes to the
    // superclass.
    boolean handled = false;

    // if mouse down
      if ((evt.x > xOrigin) && (evt.x < xOrigin + xWidth) &&
        (evt.y > yOrigin) && (evt.y < yOrigin + yHeight)
        ) {
          if (evt.id == Event.MOUSE_DOWN) {
            // This Graphics is kept for the drag and mouse-up events that follow, until the mouse-up.
            graph = getGraphics();

            startX = evt.x;
            startY = evt.y;
            endX = startX;
            endY = startY;

            // A double click also copies the x value into the X field.
            if (evt.clickCount >= 2 ) {
              // set the X field
        	  visualMath.xFld.setText( String.valueOf(xToX(startX)) );
            }

            if ( evt.clickCount > 0 ) {
              // This erases the previous coordinate readout at the top left before drawing the new
              // one.
              graph.clearRect(5,1,300,20);
              graph.drawString(
                "x,y = " + String.valueOf(xToX(startX))
                    + ", " + String.valueOf(yToY(startY)), 5, 20);
            }

            handled = true;
          }
          // else if drag, draw rectange...
          // Use XORmode to show our selection

          else if (evt.id == Event.MOUSE_DRAG && graph != null) {
            // In XOR mode, drawing the old rectangle again erases it. Only then is the new one
            // drawn.
            graph.setXORMode(Color.gray);
            makeRect(startX,startY,endX,endY,rect);
            graph.drawRect(rect.x,rect.y,rect.width,rect.height);

            endX = evt.x;
            endY = evt.y;

            makeRect(startX,startY,endX,endY,rect);
            graph.drawRect(rect.x,rect.y,rect.width,rect.height);

            handled = true;
          }

          else if (evt.id == Event.MOUSE_UP && graph != null) {
            graph.setXORMode(Color.gray);
            makeRect(startX,startY,endX,endY,rect);
            graph.drawRect(rect.x,rect.y,rect.width,rect.height);

            // A box 10 pixels or less in either direction is treated as a click, and the range
            // stays unchanged.
            if ( ( rect.width > 10) && ( rect.height > 10)) {

              double x,y;

              // Both corners are converted before the range changes, since xToX and yToY read it.
              double x2 = xToX(rect.x + rect.width);
              double y2 = yToY(rect.y);
              x = xToX(rect.x);
              // The bottom edge maps to ymin because pixel y grows downward.
              y = yToY(rect.y + rect.height);
              visualMath.xmin = x;
              visualMath.ymin = y;
              visualMath.xmax = x2;
              visualMath.ymax = y2;
              visualMath.setRange();  // set currents to xmin...

              repaint();

              }
			graph.dispose();  // a drag or release counts again only after a press inside
			graph = null;
			handled = true;
            }
          else {
            handled = super.handleEvent(evt);
          }
          }
          else {
            if (evt.id == Event.MOUSE_DOWN)
              graph = null;  // a press outside the plot box starts no box
            handled = super.handleEvent(evt);
          }
    return handled;
    }

  /**
   * The corners are normalized so that width and height are never negative. Example: (50,40) to
   * (20,10) gives x=20, y=10, 30x30.
   */
  void makeRect(int x1, int y1, int x2, int y2, Rectangle rect) {
    int xtemp;
    int ytemp;

    xtemp = Math.min(x1,x2);
    ytemp = Math.min(y1,y2);

    x2 = Math.max(x1,x2);
    y2 = Math.max(y1,y2);

    rect.x = xtemp;
    rect.y = ytemp;
    rect.width = x2-xtemp;
    rect.height = y2 - ytemp;
  }


  /**
   * paint - paint the whole canvas
   */
  public void paint(Graphics g) {

    // Example: a 400x300 canvas gives xWidth=335 and yHeight=245.
    xWidth = getSize().width-2*xOrigin-5; // subtract left and right margins
    yHeight = getSize().height-2*yOrigin+5; // subtract top and bottom margins

    // grid steps along x and y axis
    int xGrids = Math.round(xWidth/10);
    int yGrids = Math.round(yHeight/10);

    /** draw the canvas */
    g.drawRect( 0, 0,
                getSize().width-1, getSize().height-1);
    // The frames are drawn even when clear is set.
    g.drawRect( xOrigin,yOrigin,xWidth,yHeight);

    /** draw the axis and thier labels */
    if ( clear ) return;
    axis(g);

    visualMath.graph(g);
  }

  /**
   * xToX - convert pixel location to real x
   */
  double xToX(int x) {
    double factorX;

    visualMath.getRange();
    // This is world units per pixel. Example: range -5..5 over 300 pixels gives 1/30, so pixel 180
    // maps to 0.
    factorX = (visualMath.xmax-visualMath.xmin)/xWidth;

    return (x - xOrigin)*factorX + visualMath.xmin;
  }
  /**
   * yToY - convert pixel location to real y
   */
  double yToY(int y) {
    double factorY;

    visualMath.getRange();
    // The y axis is inverted: pixel yOrigin maps to ymax and pixel yOrigin+yHeight maps to ymin.
    factorY = (visualMath.ymax-visualMath.ymin)/yHeight;
    // invert the Y axis
    return ( (yHeight-y)+yOrigin)*factorY + visualMath.ymin;
  }

} // MyCanvas

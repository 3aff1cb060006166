// Stand-in for the framework's ControlParticleSet: ellipses at (x[i], y[i]) in a drawing panel, each one draggable.
package org.opensourcephysics.ejs.control.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import org.opensourcephysics.ejs.control.ControlElement;
import org.opensourcephysics.ejs.control.swing.ControlDrawingPanel;

public class ControlParticleSet extends ControlElement {
  public int size () { return (int) number ("elementnumber"); }

  /**
   * Element i in pixels: sizex by sizey, with its point at the middle of its bottom (SOUTH) or top (NORTH).
   */
  public Ellipse2D shape (int _i, ControlDrawingPanel _panel) {
    double x = ((double[]) get ("x"))[_i], y = ((double[]) get ("y"))[_i], width = number ("sizex"), height = number ("sizey");
    double top = "SOUTH".equals (getProperty ("elementposition")) ? y+height : y;
    double left = _panel.toPixelX (x-width/2), upper = _panel.toPixelY (top);
    return new Ellipse2D.Double (left,upper,_panel.toPixelX (x+width/2)-left,_panel.toPixelY (top-height)-upper);
  }

  public void draw (Graphics2D _g, ControlDrawingPanel _panel) {
    for (int i=0; i<size (); i++) {
      Ellipse2D bead = shape (i,_panel);
      _g.setColor (color ("secondaryColor"));
      _g.fill (bead);
      _g.setColor (color ("color"));
      _g.draw (bead);
    }
  }

  /**
   * Moves element i to (x, y) in copies of the arrays, hands them to the control, then runs the drag action.
   */
  public void drag (int _i, double _x, double _y) {
    double[] x = ((double[]) get ("x")).clone (), y = ((double[]) get ("y")).clone ();
    x[_i] = _x;
    y[_i] = _y;
    changed ("x",x);
    changed ("y",y);
    act ("dragaction");
  }
}

// Stand-in for the framework's ControlDrawingPanel: maps its world range onto its size, draws its particle sets and lets a bead be dragged.
package org.opensourcephysics.ejs.control.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

import org.opensourcephysics.ejs.control.ControlElement;
import org.opensourcephysics.ejs.control.displayejs.ControlParticleSet;

public class ControlDrawingPanel extends ControlElement {
  private final List<ControlParticleSet> sets = new ArrayList<> ();
  private ControlParticleSet dragged;
  private int index;

  public ControlDrawingPanel () {
    component = new JPanel () {
      protected void paintComponent (Graphics _g) {
        super.paintComponent (_g);
        for (ControlParticleSet set : sets) set.draw ((Graphics2D) _g,ControlDrawingPanel.this);
      }
    };
    component.setBackground (Color.white);
    MouseAdapter mouse = new MouseAdapter () {
      // Picks the bead whose centre is nearest the press, within a few pixels.
      public void mousePressed (MouseEvent _event) {
        double nearest = 6;
        dragged = null;
        for (ControlParticleSet set : sets) for (int i=0; i<set.size (); i++) {
          Ellipse2D bead = set.shape (i,ControlDrawingPanel.this);
          double distance = _event.getPoint ().distance (bead.getCenterX (),bead.getCenterY ());
          if (distance<nearest) { nearest = distance; dragged = set; index = i; }
        }
      }
      public void mouseDragged (MouseEvent _event) {
        if (dragged!=null) dragged.drag (index,toX (_event.getX ()),toY (_event.getY ()));
      }
    };
    component.addMouseListener (mouse);
    component.addMouseMotionListener (mouse);
  }

  /**
   * This stub casts each child to ControlParticleSet, so only particle sets can go into its panel,
   * unlike the framework's drawing panel, which also holds other drawable elements.
   */
  protected void add (ControlElement _child) { sets.add ((ControlParticleSet) _child); }

  public void update () { component.repaint (); }

  public double toPixelX (double _x) { return (_x-number ("minimumX"))*component.getWidth ()/(number ("maximumX")-number ("minimumX")); }
  public double toPixelY (double _y) { return (number ("maximumY")-_y)*component.getHeight ()/(number ("maximumY")-number ("minimumY")); }
  private double toX (int _pixel) { return number ("minimumX")+_pixel*(number ("maximumX")-number ("minimumX"))/component.getWidth (); }
  private double toY (int _pixel) { return number ("maximumY")-_pixel*(number ("maximumY")-number ("minimumY"))/component.getHeight (); }
}

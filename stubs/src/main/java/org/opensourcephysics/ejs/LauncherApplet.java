// Stand-in for the framework's LauncherApplet: an applet that can take a simulation's window into the page.
package org.opensourcephysics.ejs;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.opensourcephysics.ejs.control.ControlElement;
import org.opensourcephysics.ejs.control.EjsControl;

public class LauncherApplet extends Applet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  public Frame getParentFrame () { return (Frame) SwingUtilities.getAncestorOfClass (Frame.class,this); }

  /**
   * Moves the contents of the named window into this applet and keeps the window hidden.
   */
  public Component captureWindow (View _view, String _name) {
    ControlElement window = ((EjsControl) _view).getElement (_name);
    window.setProperty ("visible","false");
    JFrame frame = (JFrame) window.getComponent ();
    Container contents = frame.getContentPane ();
    frame.setContentPane (new JPanel ());
    setLayout (new BorderLayout ());
    add (contents,BorderLayout.CENTER);
    return contents;
  }
}

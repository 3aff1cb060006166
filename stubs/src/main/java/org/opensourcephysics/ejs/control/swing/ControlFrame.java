// Stand-in for the framework's ControlFrame: a window that the simulation shows when it is set visible.
package org.opensourcephysics.ejs.control.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;

import org.opensourcephysics.ejs.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame ();

  public ControlFrame () { component = frame; }

  public ControlElement setProperty (String _name, String _value) {
    super.setProperty (_name,_value);
    if (_name.equals ("title")) frame.setTitle (_value);
    if (_name.equals ("background")) frame.getContentPane ().setBackground (color (_name));
    if (_name.equals ("location")) frame.setLocation (integers (_value)[0],integers (_value)[1]);
    if (_name.equals ("size")) frame.setSize (integers (_value)[0],integers (_value)[1]);
    if (_name.equals ("exit")) frame.setDefaultCloseOperation (Boolean.parseBoolean (_value) ? JFrame.EXIT_ON_CLOSE : JFrame.HIDE_ON_CLOSE);
    if (_name.equals ("onExit")) frame.addWindowListener (new WindowAdapter () {
      public void windowClosing (WindowEvent _event) { act ("onExit"); }
    });
    return this;
  }
}

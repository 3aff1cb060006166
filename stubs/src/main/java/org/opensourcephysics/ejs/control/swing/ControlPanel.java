// Stand-in for the framework's ControlPanel: a panel laid out by its "layout" property.
package org.opensourcephysics.ejs.control.swing;

import javax.swing.JPanel;

import org.opensourcephysics.ejs.control.ControlElement;

public class ControlPanel extends ControlElement {
  public ControlPanel () { component = new JPanel (); }
}

// Stand-in for the framework's ControlButton: runs its action when clicked, enabled as its variable says.
package org.opensourcephysics.ejs.control.swing;

import javax.swing.JButton;

import org.opensourcephysics.ejs.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton ();

  public ControlButton () {
    component = button;
    button.addActionListener (_event -> act ("action"));
  }

  public ControlElement setProperty (String _name, String _value) {
    super.setProperty (_name,_value);
    if (_name.equals ("text")) button.setText (_value);
    return this;
  }

  public void update () {
    if (getProperty ("enabled")!=null) button.setEnabled (Boolean.parseBoolean (String.valueOf (get ("enabled"))));
  }
}

// Stand-in for the framework's ControlNumberField: shows its variable in its format.
package org.opensourcephysics.ejs.control.swing;

import java.text.DecimalFormat;
import javax.swing.JTextField;

import org.opensourcephysics.ejs.control.ControlElement;

public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField ();

  public ControlNumberField () { component = field; }

  public ControlElement setProperty (String _name, String _value) {
    super.setProperty (_name,_value);
    if (_name.equals ("editable")) field.setEditable (Boolean.parseBoolean (_value));
    return this;
  }

  /**
   * Display only here; the framework's field also writes typed numbers back.
   */
  public void update () { field.setText (new DecimalFormat (getProperty ("format")).format (number ("variable"))); }
}

// Stand-in for the framework's view element: a component whose properties are set as strings.
package org.opensourcephysics.ejs.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ControlElement {
  protected EjsControl control;
  protected Component component;
  private final Map<String,String> properties = new HashMap<> ();

  public Component getComponent () { return component; }
  public String getProperty (String _name) { return properties.get (_name); }

  public ControlElement setProperty (String _name, String _value) {
    properties.put (_name,_value);
    if (_name.equals ("parent")) control.getElement (_value).add (this);
    if (_name.equals ("layout")) {
      int[] grid = _value.equals ("border") ? null : integers (_value);
      ((Container) component).setLayout (grid==null ? new BorderLayout () : new GridLayout (grid[0],grid[1],grid[2],grid[3]));
    }
    return this;
  }

  /**
   * Places a child by its "position" (north, south, east, west or center).
   */
  protected void add (ControlElement _child) {
    String position = _child.getProperty ("position");
    ((Container) component).add (_child.component,position==null ? null : position.substring (0,1).toUpperCase ()+position.substring (1));
  }

  /**
   * Takes again the properties that are linked to variables.
   */
  public void update () {}

  /**
   * The value of a property: the variable it names, or else the text itself.
   */
  protected Object get (String _name) { return control.variables.getOrDefault (properties.get (_name),properties.get (_name)); }
  protected double number (String _name) { return Double.parseDouble (String.valueOf (get (_name))); }

  protected Color color (String _name) {
    String text = properties.get (_name);
    if (!text.contains (",")) try { return (Color) Color.class.getField (text).get (null); }
      catch (ReflectiveOperationException _exc) { throw new IllegalArgumentException (text,_exc); }
    int[] rgb = integers (text);
    return new Color (rgb[0],rgb[1],rgb[2]);
  }

  /**
   * The integers in a text such as "grid:0,1,0,0", "0,128,0" or "\"0,242\"".
   */
  protected static int[] integers (String _text) {
    return Arrays.stream (_text.replaceAll ("[^-0-9,]","").split (",")).mapToInt (Integer::parseInt).toArray ();
  }

  /**
   * Runs the action in the named property, then the element's second action.
   */
  protected void act (String _name) {
    control.invoke (properties.get (_name));
    control.invoke (properties.get ("_ejs_SecondAction_"));
  }

  protected void changed (String _name, Object _value) { control.variableChanged (properties.get (_name),_value); }
}

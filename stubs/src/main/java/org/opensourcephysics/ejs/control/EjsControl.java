// Stand-in for the framework's EjsControl: named variables, view elements built by class name, and actions.
package org.opensourcephysics.ejs.control;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EjsControl {
  private final Object target;
  private final Map<String,Object> targets = new HashMap<> ();
  final Map<String,Object> variables = new HashMap<> ();
  private final Map<String,ControlElement> elements = new LinkedHashMap<> ();
  private final Map<String,List<String>> listeners = new HashMap<> ();
  private boolean updateSimulation = true;

  public static class Value {
    private final Object object;
    Value (Object _object) { object = _object; }
    public Object getObject () { return object; }
  }

  /**
   * This stub ignores the window name and frame, while the framework's control uses them to set up
   * its main window.
   */
  public EjsControl (Object _target, String _windowName, Frame _frame) { target = _target; }

  public void addTarget (String _name, Object _target) { targets.put (_name,_target); }
  public void initialize () {}
  public void setUpdateSimulation (boolean _update) { updateSimulation = _update; }
  /**
   * This stub ignores the user codebase, whereas the framework's control uses it to load resources
   * such as images.
   */
  public void setUserCodebase (URL _codebase) {}
  public void setValue (String _variable, Object _value) { variables.put (_variable,_value); }
  public Value getValue (String _variable) { return new Value (variables.get (_variable)); }
  public double getDouble (String _variable) { return ((Number) variables.get (_variable)).doubleValue (); }
  public int getInt (String _variable) { return ((Number) variables.get (_variable)).intValue (); }
  public ControlElement getElement (String _name) { return elements.get (_name); }

  public void addListener (String _variable, String _action) {
    listeners.computeIfAbsent (_variable,_key -> new ArrayList<> ()).add (_action);
  }

  public ControlElement addNamed (String _className, String _name) {
    try {
      ControlElement element = (ControlElement) Class.forName (_className).getDeclaredConstructor ().newInstance ();
      element.control = this;
      elements.put (_name,element);
      return element;
    } catch (ReflectiveOperationException _exc) { throw new IllegalArgumentException (_className,_exc); }
  }

  /**
   * An element changed a variable: keep the new value and, while the simulation is updated, run its listeners.
   */
  void variableChanged (String _variable, Object _value) {
    variables.put (_variable,_value);
    if (updateSimulation) for (String action : listeners.getOrDefault (_variable,List.of ())) invoke (action);
  }

  public void update () { for (ControlElement element : elements.values ()) element.update (); }

  /**
   * Runs an action such as "_model._method_for_Play_action()" or "apply(\"x\")": a method with no
   * argument or one string, on the target named before the dot, or on this control's own target.
   */
  void invoke (String _action) {
    int dot = _action.indexOf ('.'), open = _action.indexOf ('(');
    Object object = dot>0 && dot<open ? targets.get (_action.substring (0,dot)) : target;
    String method = _action.substring (dot<open ? dot+1 : 0,open);
    String argument = _action.substring (open+1,_action.lastIndexOf (')')).replace ("\"","");
    try {
      if (argument.isEmpty ()) object.getClass ().getMethod (method).invoke (object);
      else object.getClass ().getMethod (method,String.class).invoke (object,argument);
    } catch (ReflectiveOperationException _exc) { throw new IllegalStateException (_action,_exc); }
  }
}

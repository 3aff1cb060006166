// Stand-in for the framework's View: shows the model's values and copies a named one back.
package org.opensourcephysics.ejs;

public interface View {
  void update ();
  void read (String _variable);
}

/*
 * Builds new Vectors from existing ones or from arrays; no input is changed, and a null argument
 * throws NullPointerException.
 */
package com.selnovik;

import java.util.Vector;

public class VectorUtils
{
  public static Vector<?> concat(Vector<?> v1, Vector<?> v2)
  {
    // Elements of v1 come first, then those of v2, each in index order.
    Vector<Object> v3 = new Vector<Object>();
    for (int i = 0; i < v1.size(); i++)
      v3.add(v1.elementAt(i));
    for (int i = 0; i < v2.size(); i++)
      v3.add(v2.elementAt(i));
    return v3;
  }

  @SuppressWarnings("unchecked")
  public static Vector<?> toVector(Object[] obs)
  {
    Vector vec = new Vector(obs.length);
    for (int i = 0; i < obs.length; i++)
    {
      vec.add(obs[i]);
    }
    return vec;
  }
}

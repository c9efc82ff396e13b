/*
 * Maps percent-escape codes to the characters they stand for, filled once in the constructor;
 * TextUtils.REPLACEMENTS uses it to decode escapes.
 */
package com.selnovik;

import java.util.HashMap;

final class UrlEscapeTable extends HashMap<String, String>
{

  /**
   * Package-private, so only classes in com.selnovik can build one.
   */
  UrlEscapeTable()
  {
    put("%20", " ");
    put("%3C", "<");
    put("%3E", ">");
    put("%23", "#");
    put("%25", "%");
    put("%7B", "{");
    put("%7D", "}");
    put("%7C", "|");
    put("%5C", "\\");
    put("%5E", "^");
    put("%7E", "~");
    put("%5B", "[");
    put("%5D", "]");
    put("%60", "`");
    put("%3B", ";");
    put("%2F", "/");
    put("%3F", "?");
    put("%3A", ":");
    put("%40", "@");
    put("%3D", "=");
    put("%26", "&");
    put("%24", "$");
  }
}

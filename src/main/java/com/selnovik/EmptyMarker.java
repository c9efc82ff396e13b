package com.selnovik;

// Marker interface.
public interface EmptyMarker {
}

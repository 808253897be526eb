// Stand-in for the io.valuesfeng.picker Glide image engine (not served): only the type the callers pass; the system picker draws its own thumbnails.
package io.valuesfeng.picker.engine;

public class GlideEngine {
}

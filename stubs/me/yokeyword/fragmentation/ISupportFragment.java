/* A stand-in for Fragmentation (me.yokeyword.fragmentation), which is not served here. */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();
}

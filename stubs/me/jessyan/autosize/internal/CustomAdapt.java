/* A stand-in for AutoSize's CustomAdapt (me.jessyan.autosize.internal), which is not served here. */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}

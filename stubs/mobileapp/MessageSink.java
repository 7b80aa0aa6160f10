// Part of the stand-in for the app's native core: the app side that receives the core's pushes.
package mobileapp;

public interface MessageSink {
    void push(byte[] message);
}

// Stand-in for the wheel library's change listener (obfuscated as a.a.a.b): told of every change
// of a wheel's current item, with the old and the new item index.
package a.a.a;

public interface b {
    void a(j wheel, int oldValue, int newValue);
}

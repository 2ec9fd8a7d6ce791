// Stand-in for the support library's DialogFragment under its real name: everything is in l, so
// that a DialogFragment can be handed on where the project asks for an l.
package android.support.v4.app;

public class DialogFragment extends l {
}

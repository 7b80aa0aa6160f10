// Stand-in for androidx WindowInsetsCompat, as Material's insets callback receives it.
package unnamed;

public final class WindowInsetsState {
}

/*
 * Final subclass of ViewDelegate with no members of its own.
 */
package view;

import compat.ViewDelegate;

public final class ViewStateDelegate extends ViewDelegate {
}

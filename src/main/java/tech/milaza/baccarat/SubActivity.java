package tech.milaza.baccarat;

import d.l_2;

/**
 * The settings screen.
 */
public final class SubActivity extends l_2 {
}

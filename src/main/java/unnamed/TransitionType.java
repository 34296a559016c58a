/*
 * Five transition kinds: Translate, Scale, FixedBehind, FixedFront and MatchLayout.
 */
package unnamed;

public enum TransitionType {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}

/*
 * Declares a public class in the user model package with no fields or methods, so its instances
 * carry no state.
 */
package app.incubator.domain.user.model;

public class RecommendedUserStats {
}

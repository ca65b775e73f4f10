/* libsswlpsw: App loads this library at start; no Java method calls into it,
 * so it is intentionally empty. */

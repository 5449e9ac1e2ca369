package unnamed;

/**
 * Marks that DatabaseAdapter.addReport scrambles a reported phone number (its last four bytes
 * become the first four hex digits of their CRC32) before the report is stored. The scrambling
 * itself is done there; this object carries no state.
 */
final class Encoder {
}

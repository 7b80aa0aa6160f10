package unnamed;

/**
 * Adds no members of its own; implementers carry only SourceBase's contract.
 */
public interface DataSource extends SourceBase {
}

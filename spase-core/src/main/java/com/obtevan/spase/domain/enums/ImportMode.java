package com.obtevan.spase.domain.enums;

/**
 * How imported data is combined with stored data.
 */
public enum ImportMode {

    /**
     * Shall overwrite existing data if data already present
     */
    OVERWRITE,
    /**
     * Just appends the new data to existing data
     */
    APPEND,
    /**
     * Do a dry run, no data saving into database
     */
    DRYRUN;

}

package ee.bradadex.download.mapper;

import ee.bradadex.download.pojo.Target;

public interface TargetMapper {

    /**
     * Returns the row with this id, or null when none matches.
     */
    Target get(Integer id);

}

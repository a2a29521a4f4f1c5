/*
 * Looks up a Target by id, and Download treats a null result as nothing to fetch.
 */
package ee.bradadex.download.service;

import ee.bradadex.download.pojo.Target;

public interface ITargetService {

    Target get( Integer id);

}

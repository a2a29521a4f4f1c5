/*
 * Holds a target's id, its '#'-separated image URLs and its relative save path, with accessors and
 * constructors generated by Lombok.
 */
package ee.bradadex.download.pojo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class Target {

    private Integer id;
    private String urls;
    private String path;

}

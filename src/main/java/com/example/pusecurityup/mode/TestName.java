/*
 * Plain holder for a nullable Long id and a name, filled by TestNameDao; the empty constructor is
 * what the DAO uses before setting fields.
 */
package com.example.pusecurityup.mode;

public class TestName {

    private Long id;
    private String name;

    public TestName(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public TestName() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package fr.torrolix.ticket.common.http.model;

public enum Status {
    OK("ok"),
    KO("ko");

    /**
     * The string argument is not stored anywhere.
     */
    Status(String value){

    }
}

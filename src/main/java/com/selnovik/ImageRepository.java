package com.selnovik;

/**
 * What the server binds to DocumentGateway (ServiceBindingModule).
 */
public interface ImageRepository extends DocumentRepository {
}

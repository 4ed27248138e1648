package utils

/** Made by StoreDescriptionView when it is built; it holds nothing that its caller reads. */
class Utils

package adapters

/** A choice shown in a contact-us picker list; its click hands the item back to the screen. */
interface AdapterItem
